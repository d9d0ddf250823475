package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegate for maintaining the CV intervals of one offer. Every request it builds carries the
 * offer identifiers held in the fields below.
 */
public class DelMantIntervaloCvPuestoOfe extends DelMantIntervaloCvPuesto {



    /************************
     * ATRIBUTOS
     ************************/
    private String comuOfe = null;
    private String anyoOfe = null;
    private String numSecOfe = null;
    private String ofeSec = null;


    /************************
     * CONSTRUCTOR
     ************************/
    // Constructor
    public DelMantIntervaloCvPuestoOfe(SiThinlet st) {
        super(st);
    }

    /************************
     * METODOS
     ************************/

    /********************************************************
     * Inicializa las variables y lanza la consulta de
     * identificacion de la oferta.
     ********************************************************/
    @Override
    public void iniciaProceso(){
        //Inicializamos variables
        inicializaVbles();

        ((DelConsultaIdenMantIntervaloCvPuestoOfe) sithinlet.misDelegados.get("DelConsultaIdenMantIntervaloCvPuestoOfe"))
                .iniciaProceso();
    }

    /********************************************************
     * Se invoca una vez se ha seleccionado una oferta, y se dispone de
     * su identificacion. Recibe como argumento un objeto infoOfe y lo
     * procesa.
     ********************************************************/

    public void iniciaProceso(InfoOfe infoOfe){
        //Desigo la identificacion de la oferta
        ofeSec=(String)infoOfe.get("CAM_OFE_IDE_OFE_BDA");
        // These values stay set until inicializaVbles runs again. completaDatosAdicionales copies
        // them into every later request, so they must be set before any query, insert or delete.
        comuOfe=(String)infoOfe.get("CAM_OFE_COD_AUT");
        anyoOfe=(String)infoOfe.get("CAM_OFE_ANO_REG");
        numSecOfe=(String)infoOfe.get("CAM_OFE_NUM_SEC");

        // Consultamos los intervalos de la oferta
        InfoProceso ip = new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                                 "", "CMD_CONSULTA_INTERVALOS_CV", sithinlet.getTablasValores());
           // The query is built here rather than with getIipconsulta, but it uses the same
           // parameters. Its only data is the offer identifiers.
           Map datos = new HashMap();
           completaDatosAdicionales(datos);
           ip.addDatos(datos);
           ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");

           //Recuperamos los datos devueltos
           ArrayList arlDatosConsulta = (ArrayList) ip.getDatos(0);

           //Si la lista obtenida está vacía, mostramos un mensaje
           //de confirmación.
           if ( (arlDatosConsulta == null) || (arlDatosConsulta.isEmpty()) ){
               // An offer with no intervals asks the user to confirm. Declining starts the offer
               // lookup again; accepting goes on to show the empty maintenance panel.
               if(!sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(),"MS_CONFIRMACION"))){
                   iniciaProceso();
                   return;
               }
           }

           //Activamos el panel principal
           if (Debug.isMensajeEnabled())
               Debug.mensaje(this, "Antes de formatearPantalla... ");
           // The panel is formatted first and the header fields are filled in afterwards, so the
           // offer identifiers are written into the panel that is now active.
           sithinlet.formatearPantalla(getNombrePanelPrincipal());
           if (Debug.isMensajeEnabled())
               Debug.mensaje(this, "Despues de formatearPantalla... ");

         //-------------------------- INICIO ZONA DATOS DE LA OFERTA -----------------------------//

         // Completo los identificadores de la oferta
           sithinlet.rellena("CAM_OFE_COD_AUT", comuOfe);
           sithinlet.rellena("CAM_OFE_ANO_REG", anyoOfe);
           sithinlet.rellena("CAM_OFE_NUM_SEC", numSecOfe);


           // The button is shown only once an offer has been loaded into the header.
           sithinlet.mostrarComp("btn3_AGR_OFE_ENT_CUR");

         //--------------------------- FIN ZONA DATOS LA OFERTA ----------------------------------//


       // Una vez los datos de la oferta se han recuperado,
       // se consultan los intervalos asociados a la misma, y se muestran
       // en pantalla.
           consultarIntervalos();

    }

    /**
     * Deletes every interval of the current offer after the user confirms, then returns to the
     * offer lookup.
     */
    public void borrarTodoIntervalo() {

        // Declining the confirmation returns before any request is built or sent.
        if(!sithinlet.abrirDialogoConfirmacion(sithinlet.getEtiquetaPanel(
                                                    getNombrePanelPrincipal(),
                                                    "MS_CONFIRMACION_BORRADO"))){
            return;
        }
        InfoProceso ip = getIipBorrarTodo();
        Map hDatosIntervalo = new HashMap();
        try { // inicio try
            // Without the offer identifiers the delete command would not say which offer's
            // intervals to remove.
            completaDatosAdicionales(hDatosIntervalo);
            ip.addDatos(hDatosIntervalo);

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de borrado del Mantenimiento de intervalos.");

            ip = (InfoProceso)sithinlet.procesarPeticion(ip,"Intermediacion");

            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, "(DELEGADO) Despues de procesar la petición de borrado del Mantenimiento de intervalos.");
            ArrayList arlDatos = (ArrayList)ip.getDatos(0);

            // The error button is hidden first, so it shows again only if this response carries
            // errors.
            sithinlet.ocultarComp("btn_ERRORES");
            if(sithinlet.verBotonErrores("btn_ERRORES", ip)) {
                sithinlet.verMsjError();
                // Chequeamos si hay errores en el mapa de errores
            }
            // The process restarts after the delete whether or not errors came back.
            // inicializaVbles clears the offer fields.
            iniciaProceso();

        } // cierre try
        catch(Exception e) {

            // Any exception while building or sending the delete is reported as the single error
            // code EROFE0005.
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
        // This key must match getNombrePanelPrincipal, because the panel is looked up by that
        // name.
        toReturn.put("ofemantintcvporpuestoofe", "ofe/ofemantintcvporpuestoofe");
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
      comun a todas las peticiones con la identificacion
      de la oferta*/
    @Override
    protected void completaDatosAdicionales(Map datos) {

      // No offer selected yet means these fields are null, and they are sent as null values.
      datos.put("CAM_OFE_IDE_OFE_BDA", ofeSec);

      datos.put("CAM_OFE_COD_AUT", comuOfe);

      datos.put("CAM_OFE_ANO_REG", anyoOfe);

      datos.put("CAM_OFE_NUM_SEC", numSecOfe);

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
         return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                                "", "CMD_CONSULTA_INTERVALOS_CV", sithinlet.getTablasValores());
     }


     @Override
     protected InfoProceso getIipAlta() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                              null, "CMD_ALTA_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     @Override
     protected InfoProceso getIipModificar() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                              null, "CMD_MODIFICAR_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     @Override
     protected InfoProceso getIipBorrar() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                              null, "CMD_BORRAR_INTERVALOS_CV", sithinlet.getTablasValores());
     }

     /**
      * This is not an override. Only borrarTodoIntervalo in this class uses it.
      */
     protected InfoProceso getIipBorrarTodo() {
       return new InfoProceso("OFE", "MANT_INTERVALO_CV_PUESTO_OFE",
                              null, "CMD_BORRAR_TODOS_INTERVALOS_CV", sithinlet.getTablasValores());
     }

/********************************************************
 * Otros métodos.
 ********************************************************/
     @Override
     protected String getNombrePanelPrincipal() {
       return "ofemantintcvporpuestoofe";
     }

     /** Inicializamos variables */
      @Override
      protected void inicializaVbles(){
          // The parent state is reset first, then the offer fields.
          super.inicializaVbles();
           comuOfe = null;
           anyoOfe = null;
         numSecOfe = null;
      }

}
