package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegado para el modelo de la pestaña "Selección difusion autonòmica MODIFICAR", OFEDIFSELECMOD
 **/
public class DelSelecModifDifAut  implements InterfaceAcciones, InterfaceOferta, InterfaceDifusionAutonomica
{

    private SiThinlet			sithinlet = null;
    private HashMap                     m_datosPantalla = null;

    /**
     * @return sithinlet
     */
    protected SiThinlet getSiThinlet()
    {
        return sithinlet;
    }

    public DelSelecModifDifAut(SiThinlet st)
    {
        sithinlet = st;
    }

    public void iniciaProceso()
    {

        sithinlet.removeAll();
        sithinlet.formatearPantalla(getNombrePanelPrincipal());

        //Cargar los valores por defecto de la clave
        m_datosPantalla = new HashMap();
        // The defaults are the current year and the region code; the user enters the sequence
        // number.
        cargaValoresDefecto(m_datosPantalla);
        sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_datosPantalla);

        //Poner el cursor en el primer componente de la pantalla
        sithinlet.iraComponente("CAM_OFE_NUM_SEC");

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");

    }


    /**
     * Shows a given offer again along with the errors in tmpIp, for example when returning from a
     * failed step.
     */
    public void iniciaProceso(InfoOfe oferta, InfoProceso tmpIp)
    {
        m_datosPantalla = new HashMap();
        // Copies the offer into a new map, so changing the screen data does not change the offer.
        m_datosPantalla.putAll(oferta);

        sithinlet.removeAll();
        sithinlet.formatearPantalla(getNombrePanelPrincipal());

        // Errors are shown before the panel is refilled, so the data the user entered is not lost.
        if (sithinlet.verBotonErrores("btn_ERRORES", tmpIp))
        {
           sithinlet.verMsjError();
        }

        sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_datosPantalla);

        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");

    }

    public void limpiar()
    {
        sithinlet.limpiar(getNombrePanelPrincipal());
        iniciaProceso();
    }

    public void aceptar() {

        // The id is built only from the panel values; the defaults set earlier stay only if the
        // user kept them.
        m_datosPantalla = sithinlet.recuperaPanel(getNombrePanelPrincipal());

        InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());

            if (sithinlet.estaCompleto(getNombrePanelPrincipal())) {
                //Validar Datos de entrada
                if (validaDatosPantalla(ip, m_datosPantalla))
                {
                    //Recuperar la oferta a partir de los datos de la pantalla
                    InfoOfe oInfoOfe = new InfoOfe();
                    oInfoOfe.putAll(m_datosPantalla);

                    ip = new InfoProceso("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", null, "consultaModifDifuAut", sithinlet.getTablasValores());
                    HashMap hInput = new HashMap();
                    hInput.put("infoOfe", oInfoOfe);
                    ip.addDatos(hInput);
                    ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

                    if (ip.getMapaMsgErrores().isEmpty())
                    {
                        //Si no hay errores, la consulta de la oferta a modificar ha ido bien.

                        //Recuperar la oferta de la información recibida desde bbdd
                        HashMap hOutput = (HashMap)ip.getDatos(0);
                        // The offer returned by the server replaces the one built from the screen
                        // fields.
                        oInfoOfe = (InfoOfe)hOutput.get("infoOfe");

                        //Llevamos al usuario a aDiFus para que modifique la difusión de dicha oferta
                        if (sithinlet.misDelegados.get("DelModificacionDifAut") == null)
                        {
                            sithinlet.misDelegados.put("DelModificacionDifAut",
                                                        new DelModificacionDifAut(sithinlet));
                        }
                        ((DelModificacionDifAut)
                            sithinlet.misDelegados.get("DelModificacionDifAut")).iniciaProceso(oInfoOfe);
                    }
                    else
                    {
                        if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        {
                            sithinlet.verMsjError();
                        }
                    }
                }
                //Muestra los mensajes de error o advertencia
                else
                {
                    if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                    {
                        sithinlet.verMsjError();
                    }
                }
            }
            else
                sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());

    }

    /**
     * Carga los valores por defecto de la pantalla de selección
     * de difusion de una oferta a modificar.
     * @param datosPantalla
     */
    protected void cargaValoresDefecto(HashMap datosPantalla)
    {
        if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>>>>>>>>>>>>>>>>>>>>>>>>  CARGA VALORES DEFECTO  <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

        try
        {
            //Nos preparamos la fecha para introducir el ano de la oferta por defecto
            Fecha fechaActual = new Fecha(sithinlet.fechaServidor);
            // The default year comes from the server date, not the client clock; if that date
            // cannot be parsed, the year is left empty.
            datosPantalla.put("CAM_OFE_ANO_REG", String.valueOf(fechaActual.getAgno()));
        }
        catch (FechaException fe)
        {
            if (Debug.isMensajeEnabled())
                Debug.mensaje(this, ">>>>> ERROR AL CONSTRUIR LA FECHA!");
        }

        //Comunidad autonoma por defecto
        datosPantalla.put("CAM_OFE_COD_AUT", System.getProperty("sicas.codigo.comunidad"));
    }

    /**
     * Realiza las validaciones del formulario para seleccion de la oferta a modificar la difusión.
     * Los mensajes de error / advertencia se añaden al InfoProceso.
     * @param ip InfoProceso
     * @param datosPantalla Hashmap con los datos introducidos en el formulario
     * @return boolean Se cumplen las validaciones? True si, false no.
     */
    private boolean validaDatosPantalla(InterfaceInfoProceso ip, HashMap datosPantalla)
    {
        boolean isOK = true;
        InfoOfe oInfoOfe = new InfoOfe();
        // Copied into an InfoOfe so the three id parts are read by key; a missing part reaches the
        // validator as null.
        oInfoOfe.putAll(datosPantalla);

        //Válida la identificación de la oferta
        isOK &= ValidacionesOfe.validaIdenOfer(ip,
                                            (String) oInfoOfe.get("CAM_OFE_ANO_REG"),
                                            (String) oInfoOfe.get("CAM_OFE_COD_AUT"),
                                            (String) oInfoOfe.get("CAM_OFE_NUM_SEC"));

        return isOK;
    }


    public static Map getPaneles() {

        Map toReturn = new HashMap();
        toReturn.put("ofeselmoddifaut", "ofe/ofeselmoddifaut");

        return toReturn;
    }

    public static Map getDialogos() {

        Map toReturn = new HashMap();

        return toReturn;
    }

        /**
     * Genera el nombre del panel principal para esta pestaña.
     * @return String nombre del panel principal
     */
    protected String getNombrePanelPrincipal()
    {
        return "ofeselmoddifaut";
    }

}
