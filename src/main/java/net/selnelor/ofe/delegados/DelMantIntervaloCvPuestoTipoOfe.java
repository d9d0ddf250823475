package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoProceso;

/**
 * Delegate for maintaining CV intervals by offer type. The type entered in the lookup panel is
 * sent with every request.
 */
public class DelMantIntervaloCvPuestoTipoOfe extends DelMantIntervaloCvPuesto {



    /************************
     * ATRIBUTOS
     ************************/
    private String tipoOferta = null;


    /************************
     * CONSTRUCTOR
     ************************/
    // Constructor
    public DelMantIntervaloCvPuestoTipoOfe(SiThinlet st) {
        super(st);
    }

    /************************
     * METODOS
     ************************/

    /********************************************************
     * Muestra el panel de consulta del tipo de oferta e
     * inicializa las variables.
     ********************************************************/

    @Override
    public void iniciaProceso(){

        //Activamos el panel de consulta del tipo de oferta
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Antes de formatearPantalla... ");
        // The offer type lookup panel is shown before the fields are reset. The maintenance panel
        // appears only after a type is accepted.
        sithinlet.formatearPantalla("canconsutipofe");
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Despues de formatearPantalla... ");

        //Inicializamos variables
        inicializaVbles();

    }

    /**
     * Clears the lookup by formatting its panel again and puts the focus back on the offer type
     * field.
     */
    public void limpiarTipOfe(){

        //Activamos el panel de consulta del tipo de oferta
        sithinlet.formatearPantalla("canconsutipofe");

        //Cursor foco al texfield para introducir el tipo de oferta
        sithinlet.iraComponente("txf0_CAM_CTF_TIP_OFE_COD");

    }

    public void aceptarConsuTipOfe(){

       // Nothing happens unless validaCaducados accepts the lookup panel.
       if(sithinlet.validaCaducados("pnl1_AGR_TIPOFE")) {

            HashMap datPan = sithinlet.recuperaPanel("pnl1_AGR_TIPOFE");
            String tipOfe = (String) datPan.get("CAM_CTF_TIP_OFE_COD");

            // Only a null type is rejected here. The message is shown and the lookup panel stays
            // active.
            if(tipOfe == null){
                sithinlet.verMsjEmergente(sithinlet.getEtiquetaPanel("canconsutipofe",
                                                                     "MENSAJE_TIPOFE_NULO"));
                return;
            }else{
                //Almacenamos el tipo de oferta introducido
                //para ser utilizado en las consultas.
                tipoOferta = tipOfe;

                //Cargamos los intervalo pasando como parámetro el
                //tipo de oferta.
                InfoProceso ip = new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                        "", "consulta", sithinlet.getTablasValores());
                // The request carries only the offer type.
                Map datos = new HashMap();

                completaDatosAdicionales(datos);

                ip.addDatos(datos);
                ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");

                //Recuperamos los datos devueltos
                ArrayList arlDatosConsulta = (ArrayList) ip.getDatos(0);

                //Si la lista obtenida está vacía, mostramos un mensaje
                //de confirmación.
                if ( (arlDatosConsulta == null) || (arlDatosConsulta.isEmpty()) ){
                    // With no intervals, declining the confirmation leaves the user on the lookup
                    // panel with the type already stored.
                    if(!sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),"MS_CONFIRMACION")))
                        return;
                }

                //Activamos el panel principal
                sithinlet.formatearPantalla(getNombrePanelPrincipal());

                //Completamos en la cabecera el tipo de oferta que se ha
                //introducido.
                sithinlet.rellena("CAM_OFE_TIP_OFE", tipoOferta);

                //invocamos al evento salir del campo tipo oferta para que
                //cargue la descripcion del tipo de oferta introducido.
                sithinlet.evaluarSalidaComponente("CAM_OFE_TIP_OFE");

                // The button is shown only once a type has been accepted.
                sithinlet.mostrarComp("btn3_AGR_OFE_ENT_CUR");

                // Se consultan los intervalos asociados al tipo de oferta,
                // y se muestran en pantalla.
                consultarIntervalos();

            }
        }
    }

    /**
     * Deletes every interval of the current offer type after confirmation, then returns to the
     * type lookup.
     */
    public void borrarTodoIntervalo() {

        // Declining returns before any request is sent.
        if(!sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(
                                                    getNombrePanelPrincipal(),
                                                    "MS_CONFIRMACION_BORRADO"))){
            return;
        }
        InfoProceso ip = getIipBorrarTodo();
        Map hDatosIntervalo = new HashMap();
        try { // inicio try
            // The type is added so the delete applies to that offer type only.
            completaDatosAdicionales(hDatosIntervalo);
            ip.addDatos(hDatosIntervalo);

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de borrado del Mantenimiento de intervalos.");

            ip = (InfoProceso)sithinlet.procesarPeticion(ip,"Intermediacion");

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "(DELEGADO) Despues de procesar la petición de borrado del Mantenimiento de intervalos.");
            ArrayList arlDatos = (ArrayList)ip.getDatos(0);

            // The error button is hidden first, so only errors from this response show it again.
            sithinlet.ocultarComp("btn_ERRORES");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
                // Chequeamos si hay errores en el mapa de errores
            }
            // Restarting shows the lookup panel and clears the stored type, even when errors came
            // back.
            iniciaProceso();

        } // cierre try
        catch(Exception e) {

            // Any exception in the delete is reported as the single error code EROFE0005.
            ip.getMapaMsgErrores().addError("EROFE0005");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();

            }
        }
    }

/********************************************************
 * Paneles y dialogos del delegado
 ********************************************************/


    public static Map getPaneles() {
        Map toReturn = new HashMap();
        toReturn.put("ofemantintcvporpuestotpo", "ofe/ofemantintcvporpuestotpo");
        // The lookup panel is registered here too, because iniciaProceso and limpiarTipOfe show
        // it.
        toReturn.put("canconsutipofe", "can/canconsutipofe");
        return toReturn;
    }

    public static Map getDialogos() {
        Map toReturn = new HashMap();
        toReturn.put("dlgofemantintcvpuesto", "ofe/dialogos/dlgofemantintcvpuesto");
        return toReturn;
    }

/********************************************************
 * Metodos que completan datos .
 ********************************************************/
        /*Complementamos la informacion
      comun a todas las peticiones con el tipo de oferta*/
    @Override
    protected void completaDatosAdicionales(Map datos) {

        // If no type has been accepted yet, the value sent is null.
        datos.put("CAM_OFE_TIP_OFE", tipoOferta);


    }

/********************************************************
 * Métodos que devuelven un sithinlet o infoproceso
 ********************************************************/
     @Override
     protected SiThinlet getSiThinlet() {
        return this.sithinlet;
     }

     @Override
     protected InfoProceso getIipconsulta() {
         // The query command here is "consulta", the same one aceptarConsuTipOfe uses.
         return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                                "", "consulta", sithinlet.getTablasValores());
     }


     @Override
     protected InfoProceso getIipAlta() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                              null, "CMD_ALTA_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     @Override
     protected InfoProceso getIipModificar() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                              null, "CMD_MODIFICAR_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     @Override
     protected InfoProceso getIipBorrar() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                              null, "CMD_BORRAR_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     /**
      * This is not an override. Only borrarTodoIntervalo in this class uses it.
      */
     protected InfoProceso getIipBorrarTodo() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_TPO",
                              null, "CMD_BORRAR_TODOS_INTERVALOS_CV", sithinlet.getTablasValores());
     }

/********************************************************
 * Otros métodos.
 ********************************************************/
     @Override
     protected String getNombrePanelPrincipal() {
       return "ofemantintcvporpuestotpo";
     }

     /** Inicializamos variables */
      @Override
      protected void inicializaVbles(){
          super.inicializaVbles();
         // The parent state is reset first, then the stored offer type.
         tipoOferta = null;
      }

}
