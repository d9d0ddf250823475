/*
 * Criteria-search step of the same flow. setCondicionesIniciales fixes the situation filter to
 * "06" and hides it. finalizarConsultaCriterios queries the chosen offer with "consulta" and hands
 * it to the DelRetrotraerConcluidaCobertura instance kept in sithinlet.misDelegados under its
 * class name, creating it on first use. vuelvePantallaAnterior reopens the identification delegate
 * through the same registry.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * @depend - - - InfoOfe
 */
public class DelRetrotraerConcluidaCoberturaCrit extends DelConsultaCrit {
    
    /** Creates a new instance of DelRetrotraerConcluidaCoberturaCrit */
    public DelRetrotraerConcluidaCoberturaCrit (SiThinlet st) {
        super(st);
    }

    /**
     * Metodo getNombreGeneralProceso
     * @return String
     */
    protected String getNombreGeneralProceso() {
        // Same name as the retrotraer screen's panel.
        return "oferetroconccober";
    }

    /**
     * Metodo finalizarConsultaCriterios
     * @param oInfoOfe InfoOfe
     */
    protected void finalizarConsultaCriterios(InfoOfe oInfoOfe) {
        InfoProceso ip = getInfoProcesoConsultaIden();

        HashMap datosOferta = new HashMap();
        datosOferta.put("infoOfe", oInfoOfe);
        //Añadir el hashMap
        ip.addDatos(datosOferta);

        
        // The response offer, under "infoOfe" in the first data map, replaces the parameter. It is
        // this offer that gets loaded on screen.
        ip = (InfoProceso) getSiThinlet().procesarPeticion(ip,"Intermediacion");
        datosOferta = (HashMap) ip.getDatos(0);

        oInfoOfe = (InfoOfe) datosOferta.get("infoOfe");

        SiThinlet sithinlet = getSiThinlet();
        // EROFE0250 reduces the map to that one code. The method returns early only if the error
        // button is shown; otherwise it goes on and loads the offer.
        if (ip.getMapaMsgErrores().contieneError("EROFE0250")) {
            ip.getMapaMsgErrores().clear();
            ip.getMapaMsgErrores().addError("EROFE0250");
            if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
                return;
            }
        }

        // On EROFE0195 the offer is loaded, then set read-only. This order is needed because
        // iniciaProceso always ends editable.
        if (ip.getMapaMsgErrores().contieneError("EROFE0195")) {
            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "*********** Oferta no retrotraible **********");
            }
            // Created only when missing, so every step of the flow shares one instance and its
            // stored offer.
            if ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura") == null) {
                sithinlet.misDelegados.put("DelRetrotraerConcluidaCobertura",
                        new DelRetrotraerConcluidaCobertura(sithinlet));
            }

            if (Debug.isMensajeEnabled()) {
                Debug.mensaje(this, "Llamada a DelRetrotraerConcluidaCobertura.iniciaProceso(InfoOfe)");
            }

            ((DelRetrotraerConcluidaCobertura)sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura")).
                    iniciaProceso(oInfoOfe);

            if (Debug.isMensajeEnabled()) {
                Debug.
                        mensaje(this, "Llamada a DelRetrotraerConcluidaCobertura.setEstadoConsulta()");
            }
            ((DelRetrotraerConcluidaCobertura)sithinlet.misDelegados.get(
                                        "DelRetrotraerConcluidaCobertura")).
                            setEstadoConsulta();
        } else {


            // Without EROFE0195 the offer is loaded in the editable state.
            if ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura") == null) {
                sithinlet.misDelegados.put("DelRetrotraerConcluidaCobertura",
                        new DelRetrotraerConcluidaCobertura(sithinlet));
            }

            ((DelRetrotraerConcluidaCobertura) sithinlet.misDelegados.get(
                    "DelRetrotraerConcluidaCobertura")).
                    iniciaProceso(oInfoOfe);
        }

         // Errors are shown after the screen has been loaded in either branch, so an EROFE0195
         // message appears over the read-only offer.
         if (!sithinlet.verBotonErrores("btn_ERRORES", ip)) {
             if (Debug.isMensajeEnabled()) {
                    Debug.mensaje(this, "No existen errores");
                }

         }
         else
         {
             sithinlet.verMsjError();
         }
    }


    /**
     * Metodo getInfoProcesoConsultaIden
     * @return InfoProceso
     */
    protected InfoProceso getInfoProcesoConsultaIden (){
        return new InfoProceso (
           "OFE",
           "RETROTRAER_CONCLUIDA_COBERTURA",
           null, //datos
           "consulta",
           sithinlet.getTablasValores());
    }

    /**
     * Metodo getInfoProcesoConsultaCriterios
     * @return InfoProceso
     */
    protected InfoProceso getInfoProcesoConsultaCriterios() {
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, "<getInfoProcesoConsultaCriterios()");
        }

        return new InfoProceso(
                   "OFE",
                   "RETROTRAER_CONCLUIDA_COBERTURA",
                   null, //datos
                   "consultaCriterios",
                   sithinlet.getTablasValores());

    }

    /**
     * Metodo setCondicionesIniciales
     */
    protected void setCondicionesIniciales() {
        SiThinlet sithinlet = getSiThinlet();
        List alSit = new ArrayList();
        // Only situation "06" is preselected, and the field is then hidden, so criteria searches
        // cannot change the situation.
        alSit.add("06");//Concluida por cobertura
        sithinlet.seleccionarLista("CAM_OFE_COD_SIT_OFE", alSit);
        sithinlet.ocultarComp("CAM_OFE_COD_SIT_OFE");
    }

    /**
     * Metodo cargaValoresDefecto
     * @param datosPantalla HashMap
     */
    protected void cargaValoresDefecto(HashMap datosPantalla){
    }

    /**
     * Metodo vuelvePantallaAnterior
     */
    protected void vuelvePantallaAnterior(){
        // Back leads to the identification delegate, which is created in the same registry if it
        // is missing.
        if (getSiThinlet().misDelegados.get("DelRetrotraerConcluidaCoberturaIden") == null) {
            getSiThinlet().misDelegados.put("DelRetrotraerConcluidaCoberturaIden",
                                      new DelRetrotraerConcluidaCoberturaIden(getSiThinlet()));
        }

        ((DelRetrotraerConcluidaCoberturaIden)getSiThinlet().misDelegados.get("DelRetrotraerConcluidaCoberturaIden")).
                iniciaProceso();
    }




}
