/*
 * Runs the screen for the taulell offer report: it prepares the main panel, lets the user fill
 * filter tables and offer identifiers through dialogs, and on accept sends an "informe_taulell"
 * request to "Intermediacion" and hands the result to the DelInformeTaulell delegate for printing.
 * On accept, the panel data is read, and recuperaDatosPantalla turns each grouped table into a
 * plain list under a CAM_OFE_* key. validaDatosPantalla then rejects territorial and centre
 * filters that overlap, and only then is the request sent. Offer identifiers are checked locally
 * for duplicates and remotely through an "existe_oferta" request before they become table rows.
 * All screen, dialog and request work goes through the shared SiThinlet, so an iniciaProceso
 * variant must build the main panel before the other actions are used.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Every public method is a screen action that acts only through m_sithinlet; other delegates are
 * reached through its misDelegados map by name.
 */
public class DelGenerarInformeTaulOfe implements InterfaceAcciones, InterfaceOferta,
         InterfaceInfoEntidad, InterfaceEmpleador,
         InterfaceDifusionAutonomica,InterfaceEmpresario {



    /**
     * Shared UI and request gateway given to the constructor; panels, dialogs, tables, value
     * tables and remote calls all go through it.
     */
    private SiThinlet m_sithinlet;
    /**
     * Message code that eliminar shows when no table row is selected; verMensajeInformativo turns
     * it into text from the "ERRORES" value table.
     */
    public static final String CODIGO_MENSAJE_SELECCION_OBLIGATORIA="EROFE0090";

    /**
     * Read and written only through the private accessors setInfoProceso and getInfoProceso.
     */
    private InfoProceso m_ip = null;

    /**
     * Replaced with a fresh InfoOfe by each iniciaProceso variant; abrirVentanaIdOfe fills its own
     * local InfoOfe instead of this one.
     */
    private InfoOfe m_infoOfe=null;




    /**
     * Only stores the SiThinlet; no panel exists until one of the iniciaProceso variants runs.
     */
    public DelGenerarInformeTaulOfe(SiThinlet st){
        m_sithinlet=st;
    }


    /**
     * Full reset: clears the screen, rebuilds the main panel "ofegeninfofetaulell" and then writes
     * the default community. The default is written after formatting, so it lands in the freshly
     * built panel.
     */
    public void iniciaProceso()
    {
      m_sithinlet.removeAll();
      m_infoOfe = new InfoOfe();
      m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
      cargaValoresDefecto();
    }


    /**
     * Same reset as iniciaProceso(), then fills the main panel with the caller's values. Because
     * rellenaPanel runs after cargaValoresDefecto, values from datosPantalla are the last ones
     * written.
     */
    public void iniciaProceso(HashMap datosPantalla){
        m_sithinlet.removeAll();
        m_infoOfe = new InfoOfe();
        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        cargaValoresDefecto();
        m_sithinlet.rellenaPanel(getNombrePanelPrincipal(),datosPantalla);
    }



    /**
    * Inicia el proceso con los datos recibidos y abre el dialogo de identificadores de oferta.
    */
    public void iniciaProcesoDialogo(HashMap datosPantalla)
    {
        // Same steps as iniciaProceso(HashMap), ending with the identifier dialog open on top of
        // the filled panel.
        m_sithinlet.removeAll();
        m_infoOfe = new InfoOfe();
        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        cargaValoresDefecto();
        m_sithinlet.rellenaPanel(getNombrePanelPrincipal(),datosPantalla);
        abrirVentanaIdOfe();
    }


    /**
     * Consulta las ofertas en base a los criterios marcados, las transforma (en el DelInformeTaulell de
     * Modulo OFE) y se imprime el taulell con todas las ofertas que cumplan los criterios.
     */
    public void aceptarInformeTaulell(){
        // Placeholder only; the real map comes from recuperaDatosPantalla inside the try.
        HashMap hPantalla = new HashMap();
        // The request is created before the try so the catch block can still show errors through
        // it.
        InfoProceso ip=new InfoProceso("OFE",
                                        getAccion(),
                                        null,
                                        "informe_taulell",
                                        m_sithinlet.getTablasValores());

        try {
            // Flattens the AGR_* tables into CAM_OFE_* lists. It must run before validation,
            // because validaDatosPantalla reads CAM_OFE_FIL_MUN, CAM_OFE_FIL_PRO and the other
            // flattened keys that only exist after this step.
            hPantalla = recuperaDatosPantalla();
            // On failure, the errors are already in ip's message map and nothing is sent to the
            // server.
            if (!validaDatosPantalla(ip,m_sithinlet,hPantalla))
            {
                if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                    m_sithinlet.verMsjError();
            }
            else
            {
                // Panel data is attached only after validation passes.
                ip.addDatos(hPantalla);
                if(Debug.isMensajeEnabled()){
                    Debug.mensaje(this,"ip = " + ip);
                }
                // The response replaces ip, so the error map and data slot 0 read below belong to
                // the server's answer.
                ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");
                if(Debug.isMensajeEnabled()){
                    Debug.mensaje(this,"ip = " + ip);
                }
                // An empty error map means the query succeeded; slot 0 then holds the list of
                // matching offers.
                if (ip.getMapaMsgErrores().isEmpty())
                {
                    ArrayList alDatosConsulta = (ArrayList)ip.getDatos(0);
                    if(Debug.isMensajeEnabled()){
                        Debug.mensaje(this,">>> Se imprime el informe con los datos: " + alDatosConsulta);
                    }
                    if(Debug.isMensajeEnabled()){
                        Debug.mensaje(this,">>> Se imprime el informe con los datos : " + alDatosConsulta.size());
                    }
                    // A null or empty result is not printed; it becomes error EROFE0199 on the
                    // same ip and is shown through the errors button.
                    if(alDatosConsulta != null && alDatosConsulta.size() > 0){
                        cargarImprimir(ip);
                    }else{
                        ip.mapaMsgErrores.addError("EROFE0199");
                         if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                            m_sithinlet.verMsjError();
                    }

                }
                else
                {
                    if(Debug.isMensajeEnabled()){
                        Debug.mensaje(this,">>> ERRORES AL CONSULTAR LAS OFERTAS");
                    }
                    if(m_sithinlet.verBotonErrores("btn_ERRORES",ip)){
                        m_sithinlet.verMsjError();
                    }
                }
            }
        }catch(Exception e){
            // When the failing ip carries no value tables, the screen's tables are set on it
            // before the errors are shown.
            if (ip.getInterfaceTV()==null){
                ip.setInterfaceTV(m_sithinlet.getTablasValores());
            }
            if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                m_sithinlet.verMsjError();
        }
    }


    /**
    * Carga la info y configura el taulell para imprimir el taulell.
    * @param ip InfoProceso retornado por la logica para realizar el informe.
    */
    public void cargarImprimir(InfoProceso ip){
        // DelInformeTaulell must be registered in misDelegados under that exact key. Its aceptar
        // runs only when cargaConVariasOfertas accepts the response.
        if(((DelInformeTaulell)m_sithinlet.misDelegados.get("DelInformeTaulell")).cargaConVariasOfertas(ip)){
            ((DelInformeTaulell)m_sithinlet.misDelegados.get("DelInformeTaulell")).aceptar();
        }
    }


    /**
     * Appends the given form map to the request's data.
     */
    public void setDatosIntercambio(Map formulario,InfoProceso ip){
        ip.addDatos(formulario);
    }


    /**
     * Clearing is a full reset, so every filter row and offer identifier entered so far is
     * dropped.
     */
    public void limpiar()
    {
        iniciaProceso();
    }



    /**
     * Saves the main panel in the "pantalla" exchange slot, then opens the identifier dialog. The
     * community comes from the system property "sicas.codigo.comunidad", which is null when unset,
     * and the year comes from Fecha.getAgno. If either step throws, both are set to empty strings.
     * Focus goes to the sequence number, the only part the user still has to type.
     */
    public void abrirVentanaIdOfe(){
                    if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"abrirVentanaIdOfe()");
            }
            // Keeps a copy of the main panel's current values while the dialog is in front.
            m_sithinlet.setIntercambio("pantalla",
                    m_sithinlet.recuperaPanel(
                    getNombrePanelPrincipal()));
            String pAno=null;
            String pComunidad=null;
            InfoOfe m_oferta= new InfoOfe();
            // One try covers both values, so a failure in Fecha also blanks a community already
            // read.
            try{
                pComunidad=System.getProperty("sicas.codigo.comunidad");
                Fecha fecha = new Fecha();
                pAno=String.valueOf(fecha.getAgno());
            }catch (Exception ex){
              pAno="";
              pComunidad="";
            }
            // The keys match the dialog's input names so rellenaPanel can place them.
            m_oferta.put("CAM_OFE_COD_AUT",pComunidad);
            m_oferta.put("CAM_OFE_ANO_REG",pAno);
            m_sithinlet.abrirDialogo("dlgofeconsidenTaulOfe");
            m_sithinlet.rellenaPanel("dlgofeconsidenTaulOfe",m_oferta);
            // Community and year are prefilled, so focus moves straight to the sequence field.
            m_sithinlet.iraComponente("CAM_OFE_NUM_SEC");
      if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"abrirVentanaIdOfe()");
            }


    }




    /**
     * Opens the named dialog; opTabla later copies its values into the table as a new row.
     */
    public void anadir(String nombreTabla, String nombreDialogo){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<anadir(String nombreTabla, String nombreDialogo)");
        }
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"el nombre del dialogo de anadir es:--->>>",nombreDialogo);
        }
        m_sithinlet.abrirDialogo(nombreDialogo);
        // Only the provinces dialog ("dlgofeagrpro") gets its community filter preset from the
        // system property.
        if (nombreDialogo.equals(getNombreDlgProvincias())){
            m_sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL",System.getProperty("sicas.codigo.comunidad"));
        }
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,">anadir(String nombreTabla, String nombreDialogo)");
        }
    }


    public void eliminar(String nombreTabla)
    {
      if(Debug.isMensajeEnabled()){
          Debug.mensaje(this,"<eliminar(String nombreTabla)");
      }

      //Recupero el elemento a borrar
      Map mElemento = (Map) m_sithinlet.getElementoSeleccionado(nombreTabla);
      // With nothing selected, the user gets message EROFE0090 and the table is left untouched.
      if (mElemento == null)
      {
        verMensajeInformativo(this.CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
        return;
      }


      //Borro el elemento recuperado
      if (mElemento != null)
      {
        // Removes the selected row of the named table.
        m_sithinlet.borrarFilaTabla(nombreTabla);
      }
      if(Debug.isMensajeEnabled()){
          Debug.mensaje(this,">eliminar(String nombreTabla)");
      }
    }




    /**
     * Adds one offer identifier to AGR_OFE_IDE_OFE. The dialog must be complete, and no row may
     * share the same community, year and sequence. The server must also accept the "existe_oferta"
     * request. On success, only the sequence field is cleared, so several identifiers with the
     * same community and year can be entered in a row.
     */
    public void aceptarIdOfe(){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"aceptarIdOfe");
        }
        // An incomplete dialog skips every check and only shows the text from getMensajeCompleto.
        if (m_sithinlet.estaCompleto("dlgofeconsidenTaulOfe")){
            HashMap hPantalla=m_sithinlet.recuperaPanel("dlgofeconsidenTaulOfe");
            if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"Datos recuperados " + hPantalla);
            }
            // Uses the same action code as the report request but the operation "existe_oferta".
            InfoProceso ip=new InfoProceso("OFE",
                                            getAccion(),
                                            null,
                                            "existe_oferta",
                                            m_sithinlet.getTablasValores());
            List campos=new ArrayList();
            campos.add("CAM_OFE_COD_AUT");
            campos.add("CAM_OFE_ANO_REG");
            campos.add("CAM_OFE_NUM_SEC");
            // Duplicate check against rows already in the table, compared on the three identifier
            // parts; a match stops with ERDEM0019 before any server call.
            if (UtilesClienteReglas.existeRegistro(m_sithinlet.recuperaTabla("AGR_OFE_IDE_OFE"),campos,hPantalla)){
                ip.getMapaMsgErrores().addError("ERDEM0019");
                if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                    m_sithinlet.verMsjError();
                // This early return also skips the exchange refresh at the end of the method.
                return;
            }
            // Joins the three parts with hyphens; for example community "X", year "Y" and sequence
            // "42" give "X-Y-42".
            String idOferta= (String)hPantalla.get("CAM_OFE_COD_AUT") + "-" +
                             (String)hPantalla.get("CAM_OFE_ANO_REG") + "-" +
                             (String)hPantalla.get("CAM_OFE_NUM_SEC");
            hPantalla.put("CAM_OFE_IDE_OFE",idOferta);
            try {
                 ip.addDatos(hPantalla);
                 ip= (InfoProceso)m_sithinlet.procesarPeticion(
                                                              ip,
                                                              "Intermediacion");
                 // Any error from the server keeps the identifier out of the table.
                 if (!ip.getMapaMsgErrores().isEmpty()){
                     if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                            m_sithinlet.verMsjError();
                 }else{
                     m_sithinlet.addFilaTabla("AGR_OFE_IDE_OFE",hPantalla);
                     // Clears only the sequence, leaving community and year for the next entry.
                     m_sithinlet.limpiar("CAM_OFE_NUM_SEC");
                 }
            }catch(Exception e){
                if (ip.getInterfaceTV()==null){
                    ip.setInterfaceTV(m_sithinlet.getTablasValores());
                }
                if(m_sithinlet.verBotonErrores("btn_ERRORES",ip))
                    m_sithinlet.verMsjError();
            }
        }else{
            // Shown when estaCompleto reports missing fields.
            m_sithinlet.verMsjEmergente(m_sithinlet.getMensajeCompleto());
        }
        // Refreshes the saved copy of the main panel on every path except the duplicate return.
        m_sithinlet.setIntercambio("pantalla",
                                   m_sithinlet.recuperaPanel(
                                                getNombrePanelPrincipal()));
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"aceptarIdOfe");
        }
    }

    public void limpiarOfeConsultaIden(){
        // Clears the panel "pnl0_AGR_OFE_IDE_OFE".
        m_sithinlet.limpiar("pnl0_AGR_OFE_IDE_OFE");
    }

    public void CancelarOfeConsultaIden(){
        // Closes the identifier dialog without adding anything.
        m_sithinlet.cerrarDialogo("dlgofeconsidenTaulOfe");
    }



     /**
      *  CANCELAR: desde la pantalla de informe Taulell, permite abrir los criterios de consulta para establecer los parámetros
      */

     public void seleccionCriterios(){
          // The identifier dialog is closed before control passes to
          // DelConsultaCritInformeTaulOfe, which must be registered under that key in
          // misDelegados.
          m_sithinlet.cerrarDialogo("dlgofeconsidenTaulOfe");
          ((DelConsultaCritInformeTaulOfe)m_sithinlet.misDelegados.get("DelConsultaCritInformeTaulOfe")).iniciaProceso();
     }


    /**
     * Cierra el dialogo sin validar nada ni enviarlo.
     */
    public void cierraDialogo(String dialogo){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<cierraDialogo(String dialogo)");
        }
        // No data is read from the dialog before it closes.
        m_sithinlet.cerrarDialogo(dialogo);
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,">cierraDialogo(String dialogo)");
        }
    }


    /**
     * Recupera los datos del dialogo, lo cierra y los añade como fila de la tabla
     */
    public void opTabla(String nombreTabla,
                        String nombreDialogo){
        // The dialog is read before it is closed; the values are then added as one row map of the
        // table.
        Map result = m_sithinlet.recuperaPanel(nombreDialogo);
        m_sithinlet.cerrarDialogo(nombreDialogo);
        m_sithinlet.addFilaTabla(nombreTabla,result);
    }


    public void verMensajeInformativo(String codigoMensaje)
    {
      // Looks the code up in the "ERRORES" value table and shows the text as a popup.
      String msgInformativo = m_sithinlet.getTablasValores().getElementoConCaducados("ERRORES",null,codigoMensaje,"");
      m_sithinlet.verMsjEmergente(msgInformativo);

    }

    /**
     * Main panel name used by every reset, panel read and "pantalla" exchange in this class; it is
     * also a key in getPaneles.
     */
    protected String getNombrePanelPrincipal(){
        return "ofegeninfofetaulell";
    }


    /**
    * chequeos específicos de oferta que que la validación de campo obligatorio no cubre.
    */
    protected boolean validaDatosPantalla(InterfaceInfoProceso ip,
                                        SiThinlet sithinlet,
                                        HashMap datosPantalla) throws Exception {
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<validaDatosPantalla(InterfaceInfoProceso ip, SiThinlet sithinlet," +
      "HashMap datosPantalla)");
        }
        // Starts true and only ever turns false, so every check runs and can add its own error
        // even after an earlier one failed.
        boolean isOK=true;
        try{

            //Comprobar que los datos de la pantalla no sean contradictorios en su contenido

            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Pantalla " + datosPantalla);
            // These keys hold the flattened lists built by recuperaDatosPantalla, not the raw
            // AGR_* tables.
            List listaMunicipios = (List) datosPantalla.get("CAM_OFE_FIL_MUN");
            List listaEntSupr = (List) datosPantalla.get("CAM_OFE_FIL_ENT_SUP");
            List listaProvincias = (List) datosPantalla.get("CAM_OFE_FIL_PRO");
            List listaTiposCentro = (List) datosPantalla.get("CAM_OFE_TIP_CEN");
            List listaCentros=(List)datosPantalla.get("CAM_OFE_COD_ENT_GES_REG");

            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Municipios " + listaMunicipios);
            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Supramunicipales " + listaEntSupr);
            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Provincias " + listaProvincias);
            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Tipos de centro " + listaTiposCentro);
            if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Entidades gestoras " + listaCentros);

            // comprobar que los municipios y las entidades supramunicipales seleccionadas
            // son compatibles
            if (listaMunicipios.size() > 0 && listaEntSupr.size() > 0)
            {

                // Applies only when both municipalities and supramunicipal entities are chosen.
                // Each municipality is looked up in "TDPMUNIC-TAYCOMAR" with the chosen entities
                // as keys, and a non-null hit means the two filters overlap. For example, with
                // municipalities [m1, m2] and entities [e1], a hit on m1 stops the loop and adds
                // one EROFE0125 error on CAM_OFE_FIL_MUN.
                boolean estaEnLista = false;
                for (int i=0;i<listaMunicipios.size() && !estaEnLista;i++)
                {
                    String municipio = (String) listaMunicipios.get(i);
                    if (sithinlet.getTablasValores().getElementoConCaducados("TDPMUNIC-TAYCOMAR",listaEntSupr,municipio,"") != null)
                        estaEnLista = true;
                }

                if (estaEnLista)
                {
                    if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR: Alguno de los municipios pertenece a una entidad supramunicipal");
                    ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN","EROFE0125");
                    isOK = false;
                }

            }

            // comprobar que los municipios y las provincias seleccionadas son compatibles
            if (listaMunicipios.size() > 0 && listaProvincias.size() > 0)
            {

                // Same pattern for municipalities against provinces, using "TDPMUNIC-TCGPROVI"; a
                // hit adds EROFE0126.
                boolean estaEnLista = false;
                for (int i=0;i<listaMunicipios.size() && !estaEnLista;i++)
                {
                    String municipio = (String) listaMunicipios.get(i);
                    if (sithinlet.getTablasValores().getElementoConCaducados("TDPMUNIC-TCGPROVI",listaProvincias,municipio,"") != null)
                        estaEnLista = true;
                }

                if (estaEnLista)
                {
                    if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR: Alguno de los municipios pertenece a una provincia");
                    ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN","EROFE0126");
                    isOK = false;
                }

            }


            // comprobar que las ent supramunicipales y las provincias seleccionadas son compatibles
            if (listaEntSupr.size() > 0 && listaProvincias.size() > 0)
            {

                // Same pattern for supramunicipal entities against provinces, using
                // "TAYCOMAR-TCGPROVI"; a hit adds EROFE0127 on CAM_OFE_FIL_ENT_SUP.
                boolean estaEnLista = false;
                for (int i=0;i<listaEntSupr.size() && !estaEnLista;i++)
                {
                    String entSupr = (String) listaEntSupr.get(i);
                    if (sithinlet.getTablasValores().getElementoConCaducados("TAYCOMAR-TCGPROVI",listaProvincias,entSupr,"") != null)
                        estaEnLista = true;
                }

                if (estaEnLista)
                {
                    if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR: Alguno de las entidades supramunicipales pertenece a una provincia");
                    ip.getMapaMsgErrores().addError("CAM_OFE_FIL_ENT_SUP","EROFE0127");
                    isOK = false;
                }

            }

         // comprobar que los tipos de centro y los centros seleccionados son compatibles
          if (listaTiposCentro.size() > 0 && listaCentros.size() > 0 &&  listaEntSupr.size() == 0
              && listaProvincias.size() == 0 && listaMunicipios.size() == 0 )
          {
             if (Debug.isMensajeEnabled()) Debug.mensaje(this,"sicececece " + listaTiposCentro.size());
              // Runs only when centre types and centres are chosen and no territorial filter is
              // set. Each centre code is looked up in "ENTIGEES-TIPENTGEST" with the chosen types
              // as keys; a hit adds EROFE0153 on CAM_OFE_COD_ENT_GES_REG.
              boolean estaEnLista = false;
              for (int i=0;i<listaCentros.size() && !estaEnLista;i++)
              {
                  String centro = (String) listaCentros.get(i);
                  if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Claves ",listaTiposCentro);
                  if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Codigo ",centro);

                  if (sithinlet.getTablasValores().getElementoConCaducados("ENTIGEES-TIPENTGEST",listaTiposCentro,centro,"") != null)
                      estaEnLista = true;
              }

              if (estaEnLista)
              {
                  if (Debug.isMensajeEnabled()) Debug.mensaje(this,">>>>> ERROR: Alguno de los centros pertenece a un tipo de centro seleccionado");
                  ip.getMapaMsgErrores().addError("CAM_OFE_COD_ENT_GES_REG","EROFE0153");
                  isOK = false;
              }

          }



        }catch(Exception e){
                if(Debug.isMensajeEnabled()){
                    Debug.error(this, ">>>>> ERROR: en validaDatosPantalla" + e.getMessage());
                }
                // The exception is rethrown after logging, so aceptarInformeTaulell's catch shows
                // the errors.
                throw e;
        }
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<validaDatosPantalla(InterfaceInfoProceso ip, SiThinlet sithinlet," +
     "HashMap datosPantalla)");
        }
        return isOK;
    }





    /** Inicializa la comunidad autonoma del filtro.
      */

    protected void cargaValoresDefecto(){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this, "<cargaValoresDefecto()");
        }
        // Default community from the system property "sicas.codigo.comunidad"; the value is null
        // when the property is unset.
        m_sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL",System.getProperty("sicas.codigo.comunidad"));
    }


    protected String getNombreDlgEntidadesSupramunicipales()
    {
        return "dlgofeagrentsup";
    }

    protected String getNombreDlgEntidadesGestoras()
    {
        return "dlgofeagrentgesreg";
    }

    protected String getNombreDlgProvincias()
    {
        // anadir compares against this name to preset the community filter.
        return "dlgofeagrpro";
    }

    protected String getNombreDlgMunicipios()
    {
        return "dlgofeagrmun";
    }

    private void setInfoProceso(InfoProceso ip)
    {
        // Stores the given request in m_ip.
        m_ip = ip;
    }

    private InfoProceso getInfoProceso()
    {
        return m_ip;
    }




    /**
    * Obtiene los datos de la pantalla de resumen de información y
    * los transforma adecuadamente para poder enviarlos con una InfoProceso
    */
    private HashMap recuperaDatosPantalla(){
        if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"<recuperaDatosPantalla()");
        }
        // Table rows arrive under AGR_* keys. Each obtener* step removes its table and puts a
        // CAM_OFE_* list in its place, so the returned map carries the flattened lists instead of
        // the raw tables.
        HashMap hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());

        obtenerDatosIdOfertas(hPantalla);    //Extrae y transforma los datos de las ofertas
        obtenerDatosSectores(hPantalla);
        obtenerDatosTipoOferta(hPantalla);
        obtenerDatosAcumulacio(hPantalla);
        obtenerDatosEntidadesGestoras(hPantalla);
        obtenerDatosDemarcacionTerritorial(hPantalla) ;

        if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,">recuperaDatosPantalla()");
        }
        return hPantalla;
    }



    private void obtenerDatosIdOfertas(Map hPantalla){
        if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,"<obtenerDatosIdOfertas()");
        }

        // The raw table is removed so it is not sent. Rows are kept as whole maps, unlike the
        // other tables that keep one field, because each identifier row holds its three parts plus
        // the joined identifier.
        List idsOferta = (List)hPantalla.remove("AGR_OFE_IDE_OFE");

        idsOferta = UtilesClienteReglas.obtenerItemsNoBorrados(idsOferta);

        //Mete en un ArrayList los ids de la oferta
        ArrayList idsOfertaAux = new ArrayList();
        for(int i = 0; i < idsOferta.size(); i++){
            idsOfertaAux.add( (HashMap) idsOferta.get(i));
        }
        hPantalla.put("CAM_OFE_IDE_OFE", idsOfertaAux );
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosIdOfertas()");
        }
    }


    private void obtenerDatosSectores(Map hPantalla){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosSectores()");
        }
        // Only the CAM_OFE_SEC_OCU code of each remaining row is kept.
        List sectores = (List)hPantalla.remove("AGR_OFE_SEC_OCU_TAUL");

        sectores = UtilesClienteReglas.obtenerItemsNoBorrados(sectores);

        //Mete en un arraylist los codigos del sector de la oferta
        ArrayList sectorAux = new ArrayList();
        for(int i = 0; i <  sectores.size(); i ++ ){
           sectorAux.add(((HashMap)sectores.get(i)).get("CAM_OFE_SEC_OCU") );

        }
        hPantalla.put("CAM_OFE_SEC_OCU", sectorAux );
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosSectores()");
        }
    }


    private void obtenerDatosTipoOferta(Map hPantalla){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosTipoOferta()");
        }
        // Only the CAM_OFE_TIP_OFE code of each remaining row is kept.
        List tipos = (List)hPantalla.remove("AGR_OFE_TIP_OFE_TAUL");

        tipos = UtilesClienteReglas.obtenerItemsNoBorrados(tipos);

        //Mete en un arraylist los tipos de la oferta
        ArrayList tipofeAux = new ArrayList();
        for(int i = 0; i <  tipos.size(); i++ ){
            tipofeAux.add(((HashMap)tipos.get(i)).get("CAM_OFE_TIP_OFE") );

        }
        hPantalla.put("CAM_OFE_TIP_OFE", tipofeAux );
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosTipoOferta()");
        }


    }


    private void obtenerDatosAcumulacio(Map hPantalla){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosAcumulacio()");
        }

        // "1" is the default when neither check is on; "OR" when accumulating and "AND" when
        // combining. If both checks are on, "AND" wins because it is written last.
        hPantalla.put("ACUMULACIO","1");
        if (m_sithinlet.activadoCheck("chk1_CAM_OFE_ACU")){
            if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,">>>>>> ACUMULAMOS");
            }
            hPantalla.put("ACUMULACIO","OR");
        }

        if (m_sithinlet.activadoCheck("chk1_CAM_OFE_COM")){
            if(Debug.isMensajeEnabled()){
                Debug.mensaje(this,">>>>>> COMBINAMOS");
            }
            hPantalla.put("ACUMULACIO","AND");
        }
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosAcumulacio()");
        }
    }


     private void obtenerDatosEntidadesGestoras(Map hPantalla){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosEntidadesGestoras()");
        }
        // Builds two index-aligned lists from the same rows: the codes, and their descriptions
        // from the "ENTIGESTIN" value table. For example, codes [c1, c2] give a code list [c1, c2]
        // and a description list [text of c1, text of c2]. The code is removed from each row map
        // as it is read.
        List entidadesGestoras = (List)hPantalla.remove("AGR_OFE_ENT_GES_REG");
        List TiposCentro = (List)hPantalla.remove("AGR_OFE_TIP_CEN_TAUL_OFE");

        entidadesGestoras = UtilesClienteReglas.obtenerItemsNoBorrados(entidadesGestoras);
        TiposCentro = UtilesClienteReglas.obtenerItemsNoBorrados(TiposCentro);

        List entidadesGestorasAux = new ArrayList();
        List entidadesGestorasAuxCod = new ArrayList();
        List TiposCentroAux = new ArrayList();

        for(int i = 0; i < entidadesGestoras.size(); i++ ){
            HashMap aux = (HashMap)entidadesGestoras.get(i);
             String codigo = (String)aux.remove("CAM_OFE_COD_ENT_GES_REG");
             entidadesGestorasAuxCod.add(codigo);
            String valor  = m_sithinlet.getTablasValores().getElementoConCaducados("ENTIGESTIN",null,codigo,null);
            entidadesGestorasAux.add(valor);
        }

         // Keeps only the CAM_OFE_TIP_CEN code of each remaining row.
         for(int i = 0; i < TiposCentro.size(); i++ ){
            HashMap aux = (HashMap)TiposCentro.get(i);
             String valor = (String)aux.get("CAM_OFE_TIP_CEN");
                  TiposCentroAux.add(valor);
        }

        hPantalla.put("CAM_OFE_COD_ENT_GES_REG", entidadesGestorasAuxCod);
        hPantalla.put("CAM_OFE_ENT_GES_REG", entidadesGestorasAux);
        hPantalla.put("CAM_OFE_TIP_CEN", TiposCentroAux);

        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,">obtenerDatosEntidadesGestoras()");
        }
     }

    private void obtenerDatosDemarcacionTerritorial(Map hPantalla){
        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,"<obtenerDatosDemarcacionTerritorial()");
        }

        // The three territorial tables are removed from the map, reduced to the rows
        // obtenerItemsNoBorrados returns, and then reduced to one code per row.
        List provincias = (List)hPantalla.remove("AGR_OFE_FIL_PRO");
        List entidadesSupramunicipales = (List)hPantalla.remove("AGR_OFE_FIL_ENT_SUP");
        List municipios = (List)hPantalla.remove("AGR_OFE_FIL_MUN");

        provincias = UtilesClienteReglas.obtenerItemsNoBorrados(provincias);
        entidadesSupramunicipales = UtilesClienteReglas.obtenerItemsNoBorrados(entidadesSupramunicipales);
        municipios = UtilesClienteReglas.obtenerItemsNoBorrados(municipios);

        provincias = obtenerListaProvincias(provincias);
        entidadesSupramunicipales = obtenerListaEntidadesSup(entidadesSupramunicipales);
        municipios = obtenerListaMunicipios(municipios);

        // These keys are the ones validaDatosPantalla checks against each other.
        hPantalla.put("CAM_OFE_FIL_PRO", provincias);
        hPantalla.put("CAM_OFE_FIL_ENT_SUP",entidadesSupramunicipales);
        hPantalla.put("CAM_OFE_FIL_MUN", municipios);

        if(Debug.isMensajeEnabled()){
            Debug.mensaje(this,">obtenerDatosDemarcacionTerritorial()");
        }
    }


    private List obtenerListaProvincias(List provincias){
        List provinciasAux = new ArrayList();
        // One value per row, in table order; a row without CAM_OFE_FIL_PRO contributes a null.
        for(int i = 0; i < provincias.size(); i++ ){
            HashMap aux = (HashMap)provincias.get(i);
             String valor = (String)aux.get("CAM_OFE_FIL_PRO");
                provinciasAux.add(valor);
        }
        return provinciasAux;
   }


    private List obtenerListaEntidadesSup(List entidadesSupramunicipales){
        List entidadesSupramunicipalesAux = new ArrayList();
        // One value per row, in table order; a row without CAM_OFE_FIL_ENT_SUP contributes a null.
        for(int i = 0; i < entidadesSupramunicipales.size(); i++ ){
            HashMap aux = (HashMap)entidadesSupramunicipales.get(i);
             String valor = (String)aux.get("CAM_OFE_FIL_ENT_SUP");
             entidadesSupramunicipalesAux.add(valor);
        }
        return entidadesSupramunicipalesAux;
    }


    private List obtenerListaMunicipios(List municipios){
        List municipiosAux = new ArrayList();
        // One value per row, in table order; a row without CAM_OFE_FIL_MUN contributes a null.
        for(int i = 0; i < municipios.size(); i++ ){
            HashMap aux = (HashMap)municipios.get(i);
             String valor = (String)aux.get("CAM_OFE_FIL_MUN");
             municipiosAux.add(valor);
        }
        return municipiosAux;
    }



    private List transformarFormatoList(List lista,String keyIni,String keyFin)
    {

        for (int i=0;i<lista.size();i++)
        {
            Map aux = (Map)lista.get(i);
            // Moves each map's value from keyIni to keyFin in place; when keyIni is absent, null
            // is stored under keyFin.
            aux.put(keyFin,aux.remove(keyIni));
        }
        return null;
    }

    protected String getAccion(){
        // Action code shared by the report request and the identifier check.
        return "INFO_OFE_TAULELL";
    }


    /**
     * Maps each panel name to its resource path under "ofe/"; "ofegeninfofetaulell" matches
     * getNombrePanelPrincipal.
     */
    public static Map getPaneles(){
        Map toReturn = new HashMap();
        toReturn.put("ofegeninfofetaulell",  "ofe/ofegeninfofetaulell");
        toReturn.put("oferesumen",  "ofe/oferesumen");
        return toReturn;
    }

    public static Map getDialogos(){
        // Maps dialog names to resource paths under "ofe/dialogos/", including the four names
        // returned by the getNombreDlg* methods and the identifier dialog "dlgofeconsidenTaulOfe".
        Map toReturn = new HashMap();
        toReturn.put("dlgofeagrentgesreg",  "ofe/dialogos/dlgofeagrentgesreg");
        toReturn.put("dlgofeagrpro",  "ofe/dialogos/dlgofeagrpro");
        toReturn.put("dlgofeagrmun",  "ofe/dialogos/dlgofeagrmun");
        toReturn.put("dlgofeagrentsup",  "ofe/dialogos/dlgofeagrentsup");
        // This put registers the center-type dialog under its own key, so both entries are kept
        // in the map.
        toReturn.put("dlgofeagrdifauttipcen",  "ofe/dialogos/dlgofeagrdifauttipcen");
        toReturn.put("dlgofeconsidenTaulOfe",  "ofe/dialogos/dlgofeconsidenTaulOfe");
        return toReturn;
    }


}
