package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;
import net.util.ofe.UtilesOfe;

/**
 * Delegado para controlar la logica de interacción de la pantalla dela solicitud
 * del infome dde Ofertas registradas sin gestión
 */
public class DelGenerarInformeRegSinGestion
    extends DelInformesOFE
    implements InterfaceAcciones, InterfaceOferta, InterfaceInfoEntidad, InterfaceEmpleador, InterfaceEmpresario
{
	private InfoOfe m_infoOfe = null;
    /**
     * La ip del delegado.
     */
    private InfoProceso m_ip = null;
    /**
     * Constructor
     * @param st Referencia al controlador sithinlet
     */
    public DelGenerarInformeRegSinGestion(SiThinlet st)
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
        m_infoOfe = new InfoOfe();
        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        // Pre-fills the entity list with the user's own managing entity, when that entity is
        // known.
        cargaValoresDefecto();
    }

    /*
     * (non-Javadoc)
     * @see net.interfaces.InterfaceAcciones#aceptar()
     */
    public void aceptar()
    {
        // COSNSTRUIR LA PETICION
//    	Obtener el numero de ETGs por las que hay que generar los informes
    	InfoProceso ip = new InfoProceso(
    	        "OFE",
    	        "INFO_OFE_REGISTRADAS_SIN_GEST",
    	        null,
    	        "CMD_CONSULTA_ETG_OFE_REG_SIN_GES",
    	        m_sithinlet.getTablasValores());


        // The entity list replaces its panel value in the map, and setDatosIntercambio then takes
        // it out again and sends only the descriptions.
        Map hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());

        //Se recupera la lista de Entidades Gestoras Gestionadas
        List listaETGs = m_sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES","name",true);

//      Se añade la lista de Entid. Gs. Gestionadas al mapa para enviar al INT
        hPantalla.put("CAM_OFE_COD_ENT_GES_GES",listaETGs);

    // CARGAR AL INFOPROCESO LA SOLICITUD Y LOS CÓDIGOS DE LAS ETG (texto)
        setDatosIntercambio(hPantalla, ip);

        // This first request only counts the entities; ip.getDatos(0) is read as an Integer
        // holding that count.
        ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");

        if(m_sithinlet.verBotonErrores("btn_ERRORES", ip))
        {
            m_sithinlet.verMsjError();
        }
        else
        {

	        int numETGs = ((Integer) ip.getDatos(0)).intValue();

//	        En caso de que el numero de informes a generar exceda el número máximo establecido (parametrizado)
//	        se muestra el mensaje para preguntar si se desea generar el informe offline
	        int numMaxInformes = 25;
	        try
	        {	numMaxInformes = Integer.parseInt(System.getProperty("sicas.numero.max.informes.solicitud")) ;
	        }
	        catch(Exception e)
	        {   if(Debug.isErrorEnabled())Debug.error(this, e);
	        }

	        // Only a count strictly above the limit asks about offline mode; a count equal to the
	        // limit runs the report at once.
	        if (numETGs > numMaxInformes)
	        {
	            boolean offline = m_sithinlet.abrirDialogoConfirmacion(
	                    m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE_OFFLINE"),
	                    m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION_OFFLINE"),
	                    m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR_OFFLINE"),
	                    m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR_OFFLINE"), null);
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> offline? " + offline);
	            if(offline){
	                if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> Ha elegido lanzar el informe offline");
	             // LANZAR LA PETICION
	                ip = new InfoProceso(
	                        "OFE",
	                        "INFO_OFE_REGISTRADAS_SIN_GEST",
	                        null,
	                        "CMD_INFORME_OFE_REG_SIN_GES_OFFLINE",
	                        m_sithinlet.getTablasValores());


	                // The panel is read again because setDatosIntercambio removed the entity list
	                // from the map used for the earlier request.
	                hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());

	                //Se recupera la lista de Entidades Gestoras Gestionadas
	                listaETGs = m_sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES","name",true);

//	              Se añade la lista de Entid. Gs. Gestionadas al mapa para enviar al INT
	                hPantalla.put("CAM_OFE_COD_ENT_GES_GES",listaETGs);

	            // CARGAR AL INFOPROCESO LA SOLICITUD Y LOS CÓDIGOS DE LAS ETG (texto)
	                setDatosIntercambio(hPantalla, ip);
	                if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> ANTES procesar_peticion");

	                ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");
	                if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> DESPUES procesar_peticion: ip=", ip);
	                // Establecer el infoProceso en el delegado
	                setInfoProceso(ip);

	                // Si hay errores se muestran
	                if(m_sithinlet.verBotonErrores("btn_ERRORES", ip))
	                {
	                    m_sithinlet.verMsjError();
	                }
	                else
	                {
	                // Se informa de que el proceso ha sido lanzado correctamente
	                m_sithinlet.verMsjEmergente(
	                        m_sithinlet.getEtiquetaPanel(
	                                getNombrePanelPrincipal(), "TXT_MENSAJE_ENVIO_OFFLINE"));
	                }
	            }
	            else
	            {
	            	// If the user cancels, nothing is sent and the stored InfoProceso is not
	            	// changed.
	            	if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> Ha elegido abortar el proceso (no offline)");
	            }
	        }else{
            	if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> No se ha excedido el número màximo de informes permitido: ");
            	if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero de ETG's: " + numETGs);
            	if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero Max. Informes: " + numMaxInformes);

                // The online run sends "GENERAR_INFORME_DIFUSION_AUTONOMICA" as the command under
                // the INFO_OFE_REGISTRADAS_SIN_GEST operation.
                ip = new InfoProceso(
		   	        "OFE",
		   	        "INFO_OFE_REGISTRADAS_SIN_GEST",
		   	        null,
		   	        "GENERAR_INFORME_DIFUSION_AUTONOMICA",
		   	        m_sithinlet.getTablasValores());
//                LANZAR LA PETICION

                hPantalla = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());

                //Se recupera la lista de Entidades Gestoras Gestionadas
                listaETGs = m_sithinlet.recuperaLista("CAM_OFE_COD_ENT_GES_GES","name",true);

//              Se añade la lista de Entid. Gs. Gestionadas al mapa para enviar al INT
                hPantalla.put("CAM_OFE_COD_ENT_GES_GES",listaETGs);

            // CARGAR AL INFOPROCESO LA SOLICITUD Y LOS CÓDIGOS DE LAS ETG (texto)
                setDatosIntercambio(hPantalla, ip);

                // This reply must be stored before super.aceptar(), because getDatos() reads it.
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

    /**
     * Prepara los datos a enviar al INT.
     *
     *
     */
    public void setDatosIntercambio(Map formulario, InfoProceso ip)
    {
        List listaEntidades = new ArrayList();


        // Insertamos los parametros de entrada del formulario
           List entidadesGestoras = (List) formulario.remove("CAM_OFE_COD_ENT_GES_GES");
        // Recuperamos las entidades gestoras

            InterfaceTV interfaceTV = m_sithinlet.getTablasValores();

        // Agregamos a la lista la descripcion de las entidades gestoras

            for(int i = 0; i < entidadesGestoras.size(); i++){
                // A code with no description adds null, so the list always has one item per code.
                String valor = interfaceTV.getElemento("ENTIGESTIN", (String) entidadesGestoras.get(i), null);
                listaEntidades.add(valor);
            }

            ip.addDatos(listaEntidades);

    }

    /*
     * (non-Javadoc)
     * @see net.interfaces.InterfaceAcciones#limpiar()
     */
    public void limpiar()
    {
        iniciaProceso();
    }

    /**
     * Adds the dialog's values as a new table row only when the dialog passes validation;
     * otherwise any errors gathered in ip are shown.
     */
    public void opTabla(String nombreDialogo, String nombreTabla)
    {
        // RECUPERAR EL PANEL CON LOS DATOS
        Map result = m_sithinlet.recuperaPanel(nombreDialogo);

        InfoProceso ip = new InfoProceso(m_sithinlet.getTablasValores());

        if(validaDialogo(nombreDialogo, result, ip)) // VERIFICAR QUE LA ENTGES TENGA UN ESTADO DISTINTO A ELIMINADA
        {
         // Cerrar el dialogo
            m_sithinlet.cerrarDialogo(nombreDialogo);

        // Incluir el registro en la tabla.
            m_sithinlet.addFilaTabla(nombreTabla, result);
        }
        else
        {
            if(m_sithinlet.verBotonErrores("btn_ERRORES", ip))
            {
                m_sithinlet.verMsjError();
            }
        }
    }

    /**
     * Cierra el diálogo indicado
     *
     * @param dialogo Nombre del dialogo
     */
    public void cierraDialogo(String dialogo)
    {
        m_sithinlet.cerrarDialogo(dialogo);
    }

    /**
     * Inserta una fila en la tabla.
     * Abre el dialogo cuyo nombre es pásado como parametro.
     *
     * @param nombreDialogo Nombre del diálogo
     */
    public void insertarInfoTabla(String nombreDialogo)
    {

        m_sithinlet.abrirDialogo(nombreDialogo);
    }

    /**
     * Elimina un registro de la tabla, pasado por parametro.
     *
     * @param nombreTabla Nombre de la tabla
     */
    public void eliminarInfoTabla(String nombreTabla)
    {
        Object fila = m_sithinlet.find(nombreTabla);
        // With no row selected, an information message is shown and the table stays as it is.
        Map result = (Map)m_sithinlet.getElementoSeleccionado(fila);

        if(result == null)
        {
            String msgInformativo = m_sithinlet.getTablasValores().getElemento("ERRORES", "EROFE0090", "");
            m_sithinlet.verMsjEmergente (msgInformativo);
            return;
        }
        m_sithinlet.borrarFilaTabla(nombreTabla);
    }

    public static Map getPaneles()
    {
        Map toReturn = new HashMap();
        toReturn.put("ofegeninfregges", "ofe/ofegeninfregges");

        return toReturn;
    }

    public static Map getDialogos()
    {
        Map toReturn = new HashMap();
        toReturn.put("dlgofeagrentgesges", "ofe/dialogos/dlgofeagrentgesges");

        return toReturn;
    }

    protected String getNombrePanelPrincipal()
    {
        return "ofegeninfregges";
    }

    //METODOS DE VALIDACION
    //Valida al hacer click en aceptar del dialogo asociado a la tabla
    protected boolean validaDialogo(String nombreDialogo, Map hPantalla,
    		InfoProceso ipInter)
    {
    	Map hPantallaGen = null;

    	if (estaCompleto(nombreDialogo))
    	{
    		hPantallaGen = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
    		String entiGest =
    			(String) hPantalla.get("CAM_OFE_COD_ENT_GES_GES");
    		List alEntiGest = (List)hPantallaGen.get("AGR_OFE_ENT_GES_GES");
	    	//Si la entidad ya existe: error
	        Map registro = null;
			if (alEntiGest != null) {
				for (Iterator it = alEntiGest.iterator(); it.hasNext();)
				{
					registro = (Map) it.next();
					if(registro!=null)
					{
						// A row whose CAM_OFE_COD_ENT_GES_GES is null makes this comparison throw.
						if(((String)registro.get("CAM_OFE_COD_ENT_GES_GES")).equals(entiGest))
						{
							if(!("2".equals((String)registro.get("CAM_ESTADO")))) {
								ipInter.getMapaMsgErrores().addError("CAM_OFE_COD_ENT_GES_GES", "EROFE0148");
								return false;
							}
						}
					}
				}
			} // if (alEntiGest != null)
    	} else {
    		return false;
    	}
      	return true;

    }// validaDialogo

    protected void cargaValoresDefecto()
    {
        List alEntGest = new ArrayList();
        Map hEntidGes = new HashMap();
        String sEntidadGestoraUsuario = (String) System.getProperty("sicas.usuario.entidadGestora");
        // A missing or empty property leaves the list empty.
        if (!( (sEntidadGestoraUsuario == null) || (sEntidadGestoraUsuario.equals(""))))
         //Si se ha encontrado el valor
        {
          //Se añade el valor por defecto
          alEntGest.add(sEntidadGestoraUsuario);
          m_sithinlet.rellenaLista("CAM_OFE_COD_ENT_GES_GES",alEntGest);
        }

        //En caso de estar vacía la entidad gestora del usuario, no se añade nada

    }//cargaValoresDefecto

    ///////////////////////////////////////////////////////////
    ///// OPERACIONES PARA LA GENERACION DEL INFORME //////////
    ///////////////////////////////////////////////////////////

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getInforme()
     */
    protected String getInforme()
    {
        return "oferta/informeofertaregsinges";
    }

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getDatos()
     */
    protected Collection getDatos()
    {

        // The helper merges the offers into mpETG, so the report gets the map's values, whose
        // order is not fixed.
        Map mpETG= new HashMap();
        InfoOfe oInfoOfe = null;
        UtilesOfe util = new UtilesOfe();

        for( Iterator it = getInfoProceso().getDatos().iterator(); it.hasNext(); )
        {
           oInfoOfe = (InfoOfe)it.next();

           util.construyeMapaETGInformeOfertasSinGestion(m_sithinlet.getTablasValores(),mpETG, oInfoOfe);
        }

        return mpETG.values();
    }

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getParametros()
     */
    protected Collection getParametros()
    {
        Collection lista = new ArrayList();
        Map mapa = new HashMap();

        // If the property is missing, the text starts with "null - ".
        String entidadGesUsuario = (String) System.getProperty("sicas.usuario.entidadGestora");
        mapa.put("ENT_GES_USU", entidadGesUsuario + " - " + m_sithinlet.getTablasValores().getElemento("ENTIGEES",entidadGesUsuario,""));

        try{
            mapa.put("FECHA",(new Fecha()).getFechaCorta());
        } catch (Exception fe)
        {
            mapa.put("FECHA","");
        }

        lista.add(mapa);

        return lista;
    }

    /* (non-Javadoc)
     * @see net.selnelor.ofe.delegados.DelInformesOFE#getCodigoErrorInforme()
     */
    protected String getCodigoErrorInforme()
    {
        return "ERPFS0056";
    }

    ///////////////////////////////////////
    // VALIDACIONES DE LA PANTALLA
    ///////////////////////////////////////
    /**
     * Comprueba que el panel esté completo; si no, muestra el mensaje correspondiente.
     */
    private boolean estaCompleto(String panel)
    {
        // Shows the panel's own message for incomplete fields before returning false, so callers
        // do not have to show anything.
        if(!m_sithinlet.estaCompleto(panel))
        {
            String mensajesCompleto = m_sithinlet.getMensajeCompleto();
            m_sithinlet.verMsjEmergente(mensajesCompleto);

            return false;
        }

        return true;
    } /* end of estaCompleto(String) */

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
