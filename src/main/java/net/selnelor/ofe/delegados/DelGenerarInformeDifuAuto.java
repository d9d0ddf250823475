package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidaDifusionAutonomicaOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * Screen delegate for the regional-dissemination offers report: it checks the form, sends one
 * request with the offer data to the "Intermediacion" service, and hands the returned offers to
 * the parent report flow.
 */
public class DelGenerarInformeDifuAuto
    extends DelInformesOFE
    implements InterfaceAcciones,
               InterfaceOferta, InterfaceInfoEntidad,
        InterfaceDifusionAutonomica
{
    private InfoOfe m_infoOfe = null;

    /**
	 * La ip del delegado.
	 */
	private InfoProceso m_ip = null;

    /**
     * Appended to the first 10 characters of each "from" date so the range starts at the beginning
     * of that day; HORA_FIN does the same for "to" dates.
     */
    public static final String HORA_INI = " 00:00";
    public static final String HORA_FIN =  " 23:59";

    public DelGenerarInformeDifuAuto(SiThinlet st)
    {
        super(st);
    }

    /*
     * (non-Javadoc)
     * @see net.interfaces.InterfaceAcciones#iniciaProceso()
     */
    public void iniciaProceso()
    {
        m_sithinlet.removeAll();

        // A new InfoOfe on each start, so nothing from an earlier search is carried into the next
        // one.
        m_infoOfe = new InfoOfe();

        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        m_sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_infoOfe);

        m_sithinlet.iraComponente("CAM_OFE_COD_AUT");
    }

    /*
     * (non-Javadoc)
     * @see net.interfaces.InterfaceAcciones#aceptar()
     */
    public void aceptar()
    {
        //Validar formulario
        if(m_sithinlet.validaCaducados(getNombrePanelPrincipal()))
        {
        // Construir la petición
            InfoProceso ip = new InfoProceso("OFE", "INFO_OFERTAS_DIFUSION_AUTO", null,
                "GENERAR_INFORME_DIFUSION_AUTONOMICA",
                m_sithinlet.getTablasValores());

            Map hDatosPantalla = new HashMap();

            // OBTENER LOS DATOS DE PANTALLA
            Map hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
            // Screen values are merged into m_infoOfe instead of replacing it, so keys put there
            // by an earlier accept stay unless the panel sends the same key again.
            m_infoOfe.putAll(hPantalla);

            // VALIDACION DE LOS DATOS
            if(validaInforme(m_infoOfe))
            {
                // This runs only after validation, because it reads the raw date fields again and
                // cuts each one to 10 characters.
                procesarFechasDif(m_infoOfe, m_sithinlet);
                //recuperar lista medidas de difusión autónomica
                m_infoOfe.put("CAM_OFE_MED_DIF_AUT", m_sithinlet.recuperaLista("CAM_OFE_MED_DIF_AUT"));

                // LANZAR LA PETICION

                hDatosPantalla.put("infoOfe", m_infoOfe);
                ip.addDatos(hDatosPantalla);

                // The returned InfoProceso must be stored before super.aceptar(), because
                // getDatos() reads the offers from it through getInfoProceso().
                ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");
                /** Establecer el infoProceso en el delegado */
                setInfoProceso(ip);
                // Si hay errores se muestran
                if(m_sithinlet.verBotonErrores("btn_ERRORES", ip))
                {
                    m_sithinlet.verMsjError();
                }
                else
                {
                    // Ejecutar el informe
                    super.aceptar();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see net.interfaces.InterfaceAcciones#limpiar()
     */
    public void limpiar()
    {
        // Clearing the form is the same as starting again: the screen is emptied and a new InfoOfe
        // is built.
        iniciaProceso();
    }

    /**
     * Maps the panel name to the screen definition that loads it; the key must match
     * getNombrePanelPrincipal().
     */
    public static Map getPaneles()
    {
        Map toReturn = new HashMap();
        toReturn.put("ofegeninfofedif", "ofe/ofegeninfofedif");

        return toReturn;
    }

    /**
     * Valida los datos para buscar la oferta
     *
     * @param oInfoOfeDatos Parámetro de entrada
     */
    protected boolean validaInforme(InfoOfe  oInfoOfeDatos)
    {
        InfoProceso iip = new InfoProceso(m_sithinlet.getTablasValores());
        boolean isOK = true;

        String ano = (String) oInfoOfeDatos.get("CAM_OFE_ANO_REG");
        String comunidad = (String) oInfoOfeDatos.get("CAM_OFE_COD_AUT");
        String numSec = (String) oInfoOfeDatos.get("CAM_OFE_NUM_SEC");

        ValidacionesOfe utilesOfe = new ValidacionesOfe();
        ValidaDifusionAutonomicaOfe validaDifusion = new ValidaDifusionAutonomicaOfe();

        // The offer identifier is checked only when at least one of year, community or sequence
        // number is filled in; a form with all three empty skips this check.
        if (!(ano == null && comunidad == null && numSec == null) && !utilesOfe.validaIdenOfer(iip, ano,comunidad,numSec))
        {
            // Errores
            isOK = false;
        }

        // Fecha Inicio INICIO > FIN
        if (!validaDifusion.validaFechasDifuAuto(iip, oInfoOfeDatos, "CAM_OFE_FEC_INI_DIF_AUT_DES","CAM_OFE_FEC_INI_DIF_AUT_HAS"))
        {
            // Errores
            isOK = false;
        }

        // Fecha Fin INICIO > FIN
        if (!validaDifusion.validaFechasDifuAuto(iip, oInfoOfeDatos, "CAM_OFE_FEC_FIN_DIF_AUT_DES","CAM_OFE_FEC_FIN_DIF_AUT_HAS"))
        {
            // Errores
            isOK = false;
        }

        // SectorOcupa - Ocupacion
        if(m_sithinlet.estaInformado("CAM_OFE_SEC_OCU") && m_sithinlet.estaInformado("CAM_OFE_COD_OCU_PRI"))
        {
                // Because of the && short-circuit, once an earlier check has failed this pair is
                // not validated and adds no error of its own.
                isOK = isOK && utilesOfe.validaParSectorOcupa_Ocupacion(iip,m_sithinlet,(String) m_sithinlet.recupera("CAM_OFE_SEC_OCU"), (String) m_sithinlet.recupera("CAM_OFE_COD_OCU_PRI"));
        }

        //Se comprueba si hay errores
        if (!isOK && m_sithinlet.verBotonErrores("btn_ERRORES", iip))
            m_sithinlet.verMsjError();
        return isOK;
    }

    protected String getNombrePanelPrincipal()
    {
        return "ofegeninfofedif";
    }

    /**
     * Turns each date range into a two-item list [from, to], each item either null or a date with
     * a time. Example: "15/03/2024 10:30" gives "15/03/2024 00:00" as the from value and
     * "15/03/2024 23:59" as the to value. A non-null value shorter than 10 characters makes
     * substring throw.
     */
    private void procesarFechasDif(InfoOfe oInfoOfe, SiThinlet datosPantalla)
    {
        //recuperamos las fechas de inicio de la Agrupa. difusión autonómica
        List alFechaIni = new ArrayList();
        alFechaIni.add(datosPantalla.recupera("CAM_OFE_FEC_INI_DIF_AUT_DES") != null ?
                ((String)datosPantalla.recupera("CAM_OFE_FEC_INI_DIF_AUT_DES")).substring(0, 10) + HORA_INI : null);
        alFechaIni.add(datosPantalla.recupera("CAM_OFE_FEC_INI_DIF_AUT_HAS") != null ?
                ((String)datosPantalla.recupera("CAM_OFE_FEC_INI_DIF_AUT_HAS")).substring(0, 10) + HORA_FIN : null);

        oInfoOfe.put("CAM_OFE_FEC_INI_DIF_AUT", alFechaIni);

        //recuperamos las fechas fin de la Agrupa. difusión autonómica
        List alFechaFin = new ArrayList();
        alFechaFin.add(datosPantalla.recupera("CAM_OFE_FEC_FIN_DIF_AUT_DES") != null ?
                ((String)datosPantalla.recupera("CAM_OFE_FEC_FIN_DIF_AUT_DES")).substring(0, 10) + HORA_INI : null);
        alFechaFin.add(datosPantalla.recupera("CAM_OFE_FEC_FIN_DIF_AUT_HAS") != null ?
                ((String)datosPantalla.recupera("CAM_OFE_FEC_FIN_DIF_AUT_HAS")).substring(0, 10) + HORA_FIN : null);

        oInfoOfe.put("CAM_OFE_FEC_FIN_DIF_AUT", alFechaFin);
    }

    ///////////////////////////////////////////////////////////
    ///// OPERACIONES PARA LA GENERACION DEL INFORME //////////
    ///////////////////////////////////////////////////////////

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getInforme()
     */
    protected String getInforme()
    {
        return "oferta/informeofertasdifusion";
    }

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getDatos()
     */
    protected Collection getDatos()
    {
        Collection lista = new ArrayList();
        Map mapa = null;
        Map difusiones = null;
        InfoOfe oInfoOfe = null;
        String cams[] = null;
        String camsDif [] = null;

        // Each item in the reply is read as an InfoOfe, and each of its diffusions makes one row
        // of the report.
        for( Iterator it = getInfoProceso().getDatos().iterator(); it.hasNext(); )
        {
            oInfoOfe = (InfoOfe)it.next();

            mapa = new HashMap();

            // Fields that are copied as they are; the lines after this turn the date and code
            // fields into short dates and descriptions.
            cams =
                new String[] {
                    "CAM_OFE_IDE_OFE", "CAM_SEG_ETG_TLF_COD_1"};

            for(int i=0; i<cams.length; i++)
                mapa.put(cams[i],oInfoOfe.get(cams[i]));

            mapa.put("CAM_OFE_FEC_REG", getFechaCorta(oInfoOfe,"CAM_OFE_FEC_REG"));
            mapa.put("CAM_OFE_COD_SIT_OFE", getDescripcionCampo(oInfoOfe,"CAM_OFE_COD_SIT_OFE", "SITUOFERTA"));
            mapa.put("CAM_OFE_COD_ENT_GES_GES", getDescripcionCampo(oInfoOfe, "CAM_OFE_COD_ENT_GES_GES", "ENTIGEES"));

            // DATOS DE LA DIFUSION AUTONOMICA
            for(Iterator it2= ((List)oInfoOfe.get("AGR_OFE_DAT_DIF_AUT")).iterator(); it2.hasNext();)
            {
                // Every dissemination of an offer writes its keys over the offer's map and adds a
                // copy of it as its own row. A missing AGR_OFE_DAT_DIF_AUT list makes this loop
                // throw.
                difusiones = (InfoDifusionAutonomica)it2.next();

                camsDif =
                    new String[] {
                        "CAM_OFE_TEX_DIF_DIF_AUT",
                        "CAM_OFE_MED_CON"};

                for(int i=0; i<camsDif.length; i++)
                    mapa.put(camsDif[i],difusiones.get(camsDif[i]));

                mapa.put("AGR_OFE_TEX_DIF", ( (InfoDifusionAutonomica) difusiones).getTextoDifusionInforme());
                mapa.put("TEXTO_LIBRE_EXTERNO", difusiones.get("CAM_OFE_TEX_LIB_DIF_AUT"));

                mapa.put("CAM_OFE_FEC_INI_DIF_AUT",
                    getFechaCorta(difusiones, "CAM_OFE_FEC_INI_DIF_AUT"));
                mapa.put("CAM_OFE_FEC_FIN_DIF_AUT",
                    getFechaCorta(difusiones, "CAM_OFE_FEC_FIN_DIF_AUT"));

                mapa.put("CAM_OFE_MED_DIF_AUT", getDescripcionCampo(difusiones, "CAM_OFE_MED_DIF_AUT", "MEDIDIFUAU"));

                // Se añade un mapa cada vez al la lista de resultados
                lista.add(DeepClone.clone(mapa));

            }//for

        }

        //Se añaden los datos a la lista general como si fuera un subreport...
        Map mapGlobal = new HashMap();
        // All rows go under AGR_DETALLE inside one single-item list, so the report reads them as a
        // subreport.
        mapGlobal.put("AGR_DETALLE", lista);
        List listaGlobal = new ArrayList();
        listaGlobal.add(mapGlobal);

        return listaGlobal;
    }

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getParametros()
     */
    protected Collection getParametros()
    {
        Collection lista = new ArrayList();
        Map mapa = new HashMap();

        // Gets the user's managing entity from the system properties; if the property is missing,
        // the text starts with "null - ".
        String entidadGesUsuario = (String) System.getProperty("sicas.usuario.entidadGestora");
        mapa.put("ENT_GES_USU", entidadGesUsuario + " - " + m_sithinlet.getTablasValores().getElemento("ENTIGEES",entidadGesUsuario,""));

        // If the current date cannot be read, FECHA is left empty so the report can still be
        // built.
        try{
            mapa.put("FECHA",(new Fecha()).getFechaCorta());
        } catch (Exception fe)
        {
            mapa.put("FECHA","");
        }

        lista.add(mapa);

        return lista;
    }
    protected String getCodigoErrorInforme()
    {
        return "ERPFS0056";
    }

	/**
	 * Asigna el infoProceso al atributo <code>m_ip</code> del delegado
	 * @param ip InfoProceso de intercambio con el servidor
	 */
	private void setInfoProceso(InfoProceso ip)
	{
		m_ip = ip;
	}

	/**
	 * Devuelve el infoProceso del delegado
	 * @return InfoProceso de intercambio con el servidor
	 */
	private InfoProceso getInfoProceso()
	{
		return m_ip;
	}
    
}
