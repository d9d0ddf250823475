/*
 * Drives the screen that requests the report of offers pending registration. It gathers the
 * filters from the main panel, validates them and sends them to the Intermediacion component.
 * aceptar first runs a count query. If the count exceeds a configured limit, the user may send the
 * request offline; otherwise a generation request is sent and its reply is kept in m_ip, which
 * getDatos reads. Add dialogs put rows into the province, supramunicipal entity, municipality and
 * managing-entity tables, but only after validaDialogo has checked each new value against the rows
 * already on the panel.
 */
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
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceEmpleador;
import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoEntidad;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.DeepClone;
import net.util.ofe.UtilesOfe;

/**
 * Delegado que controla la generacion del informe de ofertas pendientes de registro
 * 
 */
public class DelGenerarInformeOfePenReg extends DelInformesOFE implements InterfaceAcciones, InterfaceOferta, InterfaceInfoEntidad, InterfaceEmpleador, InterfaceDifusionAutonomica, InterfaceEmpresario
{
	/**
	 * Recreated each time iniciaProceso runs.
	 */
	private InfoOfe m_infoOfe = null;
	/**
	 * Reply to the last report request that aceptar sent, online or offline; getDatos reads its
	 * data list through getInfoProceso. It stays null until aceptar reaches that point.
	 */
	private InfoProceso m_ip = null;
	/**
	 * Counts the rows added through opTabla; eliminar lowers it, but never below zero.
	 */
	private int numeroRegistrosAnadidos = 0; 
	
	public DelGenerarInformeOfePenReg(SiThinlet st){
		super(st);
	}
	
	/**
	 * Order matters: defaults go into the freshly formatted panel before actualizarEstadoPantalla
	 * enables one filter panel. If the criterion check is off, actualizarEstadoPantalla also
	 * clears the default gestora row again.
	 */
	public void iniciaProceso()
	{
		m_sithinlet.removeAll();
		m_infoOfe = new InfoOfe();
        m_sithinlet.formatearPantalla(getNombrePanelPrincipal());
        cargaValoresDefecto();
        actualizarEstadoPantalla();
	}
	
	@Override
	public void aceptar()
	{
		// Nothing is sent unless validaCaducados accepts the main panel.
		if (m_sithinlet.validaCaducados(getNombrePanelPrincipal())){
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<aceptar()");
			//Creamos el objeto de informacion de proceso para invocar el componente Intermediacion
			InfoProceso ip = new InfoProceso("OFE", "INFO_OFE_PENDIENTES_REGISTRO", null, "CMD_CONSULTA_ETG_OFE_PEN_REG", m_sithinlet.getTablasValores());
			//obtenemos los datos de la pantalla organizados como la clase de intercambio InfoOfe espera	
			Map hPantalla = recuperaDatosPantalla();
			// validaDatos reads this screen map back through ip.getDatos(0).
			setDatosIntercambio(hPantalla, ip);
					
			// Besides checking, validaDatos rewrites the hasta date inside hPantalla to the end of
			// that day. The later offline or generation requests reuse the same map, so they carry
			// the adjusted date.
			if (validaDatos(ip)){
				
				// This first call only counts: for CMD_CONSULTA_ETG_OFE_PEN_REG, the reply's first
				// data item is read as an Integer.
				ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");
				
				/* Si obtenemos algun mensaje de error */
				
				if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)){
					m_sithinlet.verMsjError();
				} else {
					
					int numETGs = ((Integer)ip.getDatos(0)).intValue();
					// The system property overrides the limit of 25. If the property is missing or
					// not a number, parseInt throws, the error is logged and 25 stays.
					int numMaxInformes = 25; //Valor por defecto del numero maximo de informes
					try {						
						numMaxInformes = Integer.parseInt(System.getProperty("sicas.numero.max.informes.solicitud"));
					} catch (Exception e) {
						if (Debug.isErrorEnabled()) Debug.error(this, e);
					}		
			
					// Example with the default limit: a count of 26 leads to the offline question,
					// while 25 goes straight to online generation.
					if(numETGs > numMaxInformes){
						/* se incumple el criterio de numero de ETGs */
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Se ha excedido el número màximo de informes permitido: ");
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero de ETG's: " + numETGs);		
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero max informes: " + numMaxInformes);
						
						// Returns true when the user confirms. Cancelling sends nothing further.
						boolean offline = m_sithinlet.abrirDialogoConfirmacion(	m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_CABECERA_MENSAJE_OFFLINE"),
								  												m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_CONFIRMACION_OFFLINE"),
								  												m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_ACEPTAR_OFFLINE"),
								  												m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_BOTON_CANCELAR_OFFLINE"),
								  												null);
						if(offline){
							// A new InfoProceso is built for the offline command, and the same
							// screen map is attached to it again.
							ip = new InfoProceso("OFE", "INFO_OFE_PENDIENTES_REGISTRO", null, "CMD_INFORME_OFE_PEN_REG_OFFLINE", m_sithinlet.getTablasValores());
							setDatosIntercambio(hPantalla, ip);
							ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");					
							// Keeps the offline reply in m_ip, then tells the user the request has
							// been sent.
							setInfoProceso(ip);
							m_sithinlet.verMsjEmergente(m_sithinlet.getEtiquetaPanel(getNombrePanelPrincipal(), "TXT_MENSAJE_ENVIO_OFFLINE"));
						}
					} else {
						/* No se incumple el numero maximo de informes */
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> No se ha excedido el número màximo de informes permitido: ");
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero de ETG's: " + numETGs);		
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> Numero Max Informes: " + numMaxInformes);
						
						// Online path: this request asks for the report data itself.
						ip = new InfoProceso("OFE", "INFO_OFE_PENDIENTES_REGISTRO", null, "CMD_GENERAR_INFORME_OFE_PEN_REG", m_sithinlet.getTablasValores());
						setDatosIntercambio(hPantalla, ip);
						ip = (InfoProceso)m_sithinlet.procesarPeticion(ip, "Intermediacion");					
						// getDatos later reads this reply back through getInfoProceso.
						setInfoProceso(ip);
						
						
						if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)){
							m_sithinlet.verMsjError();
						} else {
							// Reached only when the generation reply carries no errors.
							super.aceptar();
						}
					}
				}
			} else {
				// Validation failed, so no request went out; the errors collected in ip are shown
				// instead.
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>> ERROR EN LAS VALIDACIONES. Errores=", ip.getMapaMsgErrores());
				if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)){
					m_sithinlet.verMsjError();
				}
			}
			if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">aceptar()");
		}
	}
	

	/**
	 * Checks the registration date range and, in territorial mode, the demarcation filters. Errors
	 * go into ip's message map. Every step after the date rule only ever sets isOK to false, so
	 * any failed check makes the result false.
	 */
	public boolean validaDatos(InterfaceInfoProceso ip){
	 
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<validaDatos(InterfaceInfoProceso ip)");
		boolean isOK = true;
		Map hPantalla = (Map)ip.getDatos(0);
		// Two-element list [desde, hasta] built by obtenerListFechasDesdeHasta; either entry may
		// be null.
		List fechasRegistroDesdeHasta = (List)hPantalla.get("CAM_OFE_FEC_REG");
		
		String fecha1 = (String)fechasRegistroDesdeHasta.get(0);
		String fecha2 = (String)fechasRegistroDesdeHasta.get(1);
		Fecha fechahasta = null;
		// A null or unparseable hasta throws; the exception is printed and fecha2 keeps its
		// previous value.
		try {
	        fechahasta = new Fecha(fecha2);
	        fecha2 = fechahasta.getFechaCorta();
		} catch (Exception e) {
			e.printStackTrace();
    	}
		// When both ends are null, no date range is checked.
		if (fecha1 != null || fecha2 != null) { //comprueba que se ha indicado rango en la fecha de la consulta
			new ValidacionesOfe();
			isOK = ValidacionesOfe.validaCBFechaRegistro(ip, fechasRegistroDesdeHasta, m_sithinlet);
			// Se fija la hora de la fecha hasta al final del dia
			fecha2 = (String)fechasRegistroDesdeHasta.remove(1);
			Fecha fechahasta1 = null;
	        try {
	        	fechahasta1 = new Fecha(fecha2);
	        	fechahasta1.ponerHoraMinuto(23,59);
	        	fechasRegistroDesdeHasta.add(fechahasta1.toString());
	        } catch (Exception e) {
	        	if(Debug.isMensajeEnabled()) Debug.mensaje(this, "FechaExceptionnnnnn");
	    	}
		}
				
		// The territorial checks run only when the criterion check is off. Per
		// actualizarEstadoPantalla, that is when the demarcation panel is the active one.
		if((!m_sithinlet.activadoCheck("chk1_CAM_OFE_CRIT"))){
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>>> El check de Demarcación territorial está activado --> VALIDA!");
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>>> Los datos de pantalla: ", hPantalla);
			// These are the plain code lists built by obtenerDatosDemarcacionTerritorial.
			List listaMunicipios = (List)hPantalla.get("CAM_OFE_FIL_MUN");
			List listaEntSupr = (List)hPantalla.get("CAM_OFE_FIL_ENT_SUP");
			List listaProvincias = (List)hPantalla.get("CAM_OFE_FIL_PRO");
			
			// At least one territorial filter is required; all three lists empty gives EROFE0149.
			if (listaProvincias.size()== 0 && listaEntSupr.size()== 0 && listaMunicipios.size()== 0){
				ip.getMapaMsgErrores().addError("EROFE0149");
				isOK=false;
			}
			
			// A municipality may not be chosen together with a supramunicipal entity that contains
			// it. The TDPMUNIC-TAYCOMAR lookup returns non-null when the municipality belongs to
			// one of the listed entities, and the loop stops at the first hit.
			if(listaMunicipios.size()>0 && listaEntSupr.size()>0){
				boolean estaEnLista = false;
				for (int i = 0; i<listaMunicipios.size() && !estaEnLista; i++){
					String municipio = (String) listaMunicipios.get(i);
					if (m_sithinlet.getTablasValores().getElemento("TDPMUNIC-TAYCOMAR",listaEntSupr,municipio,"")!=null) estaEnLista = true;
				}
				if(estaEnLista) {
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una entidad supramunicipal");
					ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN", "EROFE0125");
					isOK=false;
				}
			}
			
			// Same test against the chosen provinces, using TDPMUNIC-TCGPROVI; a hit gives
			// EROFE0126.
			if(listaMunicipios.size()>0 && listaProvincias.size()>0){
				boolean estaEnLista = false;
				for (int i = 0; i<listaMunicipios.size() && !estaEnLista; i++){
					String municipio = (String) listaMunicipios.get(i);
					if (m_sithinlet.getTablasValores().getElemento("TDPMUNIC-TCGPROVI",listaProvincias,municipio,"")!=null) estaEnLista = true;
				}
				if(estaEnLista) {
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una provincia");
					ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN", "EROFE0126");
					isOK=false;
				}
			}
			
			// A supramunicipal entity may not lie inside a chosen province either, using
			// TAYCOMAR-TCGPROVI; a hit gives EROFE0127.
			if(listaEntSupr.size()>0 && listaProvincias.size()>0){
				boolean estaEnLista = false;
				for (int i = 0; i<listaEntSupr.size() && !estaEnLista; i++){
					String entSupr = (String) listaEntSupr.get(i);
					if (m_sithinlet.getTablasValores().getElemento("TAYCOMAR-TCGPROVI",listaProvincias,entSupr,"")!=null) estaEnLista = true;
				}
				if(estaEnLista) {
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de las entidades supramunicipales pertenece a una provincia");
					ip.getMapaMsgErrores().addError("CAM_OFE_FIL_ENT_SUP", "EROFE0127");
					isOK=false;
				}
			}
			
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">validaDatos(InterfaceInfoProceso ip)");
		return isOK;
	}
	
	/**
	 * Attaches the screen map to ip. aceptar calls this once for each request it builds.
	 */
	public void setDatosIntercambio(Map formulario, InfoProceso ip)
	{
		ip.addDatos(formulario);
	}
	
	public void limpiar()
	{
		/*unos combos afectan a otros y tambien hay tablas asociadas
		 * asi que en vez de hacer un reset y limpiar todos y cada uno
		 * nos echamos para atras con un iniciaProceso
		 * */		
		iniciaProceso();
	}
	
	/** Abre el di&aacute;logo para a&ntilde;adir una fila nueva a una tabla. 
	 * @param nombreTabla
	 * @param nombreDialogo
	 */
	public void anadir(String nombreTabla, String nombreDialogo){
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<anadir(String nombreTabla, String nombreDialogo)");
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "el nombre del dialogo de anadir es:--->>>", nombreDialogo);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "el nombre del dialogo de anadir es:--->>>", nombreDialogo);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "el nombre del dialogo de anadir es:--->>>", nombreDialogo);
		m_sithinlet.abrirDialogo(nombreDialogo);
		
		// For the province dialog only, the community filter field is preset from
		// sicas.codigo.comunidad once the dialog is open.
		if(nombreDialogo.equals(getNombreDlgProvincias()))
			m_sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL", System.getProperty("sicas.codigo.comunidad"));
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">anadir(String nombreTabla, String nombreDialogo)");
	}
	
	/** Elimina una fila seleccionada
	 * @param nombreTabla
	 */
	public void eliminar(String nombreTabla)
	{
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<eliminar(String nombreTabla)");
		m_sithinlet.borrarFilaTabla(nombreTabla, true);
		// Floored at zero, so deleting default rows that opTabla never counted cannot make the
		// counter negative.
		if (numeroRegistrosAnadidos > 0)
			numeroRegistrosAnadidos--;
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">eliminar(String nombreTabla)");
	}
	
	/** Se abre un di&aacute;logo en el que se pregunta si se quiere filtrar por alguna provincia
	 * @param cam_id Identificador del di&aacute;logo
	 */
	public void rellenaComboVentanaFiltrado(String cam_id){
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<rellenaComboVentanaFiltrado(String cam_id)");
		new ValidaDifusionAutonomicaOfe();
		// The system community's provinces are loaded from the value tables first, then the window
		// is opened and its combo filled with them.
		Map mapaProvincias = ValidaDifusionAutonomicaOfe.recuperaProvinciasComunidadSistema(m_sithinlet.getTablasValores());		
		m_sithinlet.abrirVentana(cam_id, false);
		m_sithinlet.rellenaCombo("combo_selec_ventana", mapaProvincias);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">rellenaComboVentanaFiltrado(String cam_id)");		
	}
	
	/** Actualiza el estado de los componentes tablas y checks de la pantalla ignorando 
	 * cualquier dato relacionado con ellos si se encuentran desactivados
	 */	
	public void actualizarEstadoPantalla(){
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<actualizarEstadoPantalla()");
		// Checked means filtering by managing entity: the territorial tables are emptied, their
		// panel is disabled and the gestora table gets its default row back. Unchecked is the
		// reverse, and the gestora table is emptied.
		if(m_sithinlet.activadoCheck("chk1_CAM_OFE_CRIT")){ //Si esta chequeado el checkbox
			/** Limpiamos los campos de provincia,entidad supramunicipal y municipio */
			m_sithinlet.rellenaTabla("AGR_OFE_FIL_PRO", new ArrayList());
			m_sithinlet.rellenaTabla("AGR_OFE_FIL_ENT_SUP", new ArrayList());
			m_sithinlet.rellenaTabla("AGR_OFE_FIL_MUN", new ArrayList());
			m_sithinlet.desactivar("pnl0_AGR_OFE_DIF_DEM_TER");
			m_sithinlet.activar("pnl0_AGR_OFE_ENT_GES_REG");
			cargaValoresDefecto();
		} else {
			m_sithinlet.rellenaTabla("AGR_OFE_ENT_GES_REG", new ArrayList());
			m_sithinlet.desactivar("pnl0_AGR_OFE_ENT_GES_REG");
			m_sithinlet.activar("pnl0_AGR_OFE_DIF_DEM_TER");
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">actualizarEstadoPantalla()");
	}
	
	/** Cierra el di&aacute;logo pasado como par&aacute;metro sin aplicar ningún tipo de validación
	 * @param dialogo Nombre del di&aacute;logo a cerrar
	 */
	public void cierraDialogo(String dialogo){
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cierraDialogo(String dialogo)");
		m_sithinlet.cerrarDialogo(dialogo);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cierraDialogo(String dialogo)");
	}
	

	/**
	 * Accept handler for an add dialog. A row reaches the table only after validaDialogo passes;
	 * otherwise the dialog stays open and the errors collected in the fresh ip are shown.
	 */
	public void opTabla(String nombreTabla, String nombreDialogo){
		Map result = m_sithinlet.recuperaPanel(nombreDialogo);
		InfoProceso ip = new InfoProceso(m_sithinlet.getTablasValores());
		if(validaDialogo(nombreDialogo, result, nombreTabla, ip)){
			//anade el filtro al panel si pasa todas las validaciones
			m_sithinlet.cerrarDialogo(nombreDialogo);
			// The dialog's field map becomes the row as it is, so its keys are the ones
			// validaDialogo and recuperaDatosPantalla read later.
			m_sithinlet.addFilaTabla(nombreTabla, result);
			numeroRegistrosAnadidos++;
		} else if (m_sithinlet.verBotonErrores("btn_ERRORES", ip)){ //Sino generamos los mensajes de error
			m_sithinlet.verMsjError();
		}		
	}
	
	/** Abre el di&aacute;logo pasado como par&aacute;metro
	 * @param nombreDialogo Nombre del di&aacute;logo a abrir
	 */
	public void anadir(String nombreDialogo){
		m_sithinlet.abrirDialogo(nombreDialogo);
	}
	
	/**
	 * Maps the panel name to its resource path; the key must match getNombrePanelPrincipal.
	 */
	public static Map getPaneles()
	{
		Map toReturn = new HashMap();
		toReturn.put("ofegeninfofepenreg", "ofe/ofegeninfofepenreg");
		return toReturn;		
	}
	
	/**
	 * The keys must equal the names returned by the getNombreDlg methods, which anadir and
	 * validaDialogo compare against.
	 */
	public static Map getDialogos()
	{
		Map toReturn = new HashMap();
		toReturn.put("dlgofeagrentgesreg", "ofe/dialogos/dlgofeagrentgesreg");
		toReturn.put("dlgofeagrpro", "ofe/dialogos/dlgofeagrpro");
		toReturn.put("dlgofeagrmun", "ofe/dialogos/dlgofeagrmun");
		toReturn.put("dlgofeagrentsup", "ofe/dialogos/dlgofeagrentsup");
		return toReturn;		
	}
		
	/** Devuelve el nombre del Panel principal sobre el que tiene que trabajar
	 * @return Nombre del panel principal
	 */
	protected String getNombrePanelPrincipal()
	{
		return "ofegeninfofepenreg";
	}
	
	/** Se valida el di&aacute;logo pasado como primer par&aacute;metro
	 * @param nombreDialogo Nombre del di&aacute;logo a validar
	 * @param hPantalla Datos del di&aacute;logo
	 * @param nombreTabla Tabla en la que se a&ntilde;adir&iacute;a los datos del di&aacute;logo
	 * @param ip 
	 * @return True si la validaci&oacute;n ha sido satisfactoria, false en caso contrario
	 */	
	protected boolean validaDialogo(String nombreDialogo, Map hPantalla, String nombreTabla, InfoProceso ip){
		// First applies the dialog's own rule from ValidaDifusionAutonomicaOfe to the new value.
		// Then it runs the same municipality, supramunicipal entity and province cross checks as
		// validaDatos, with the new value included. isOK starts false and only a passing rule sets
		// it true; after that, the cross checks can only turn it false.
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<validaDialogo(String nombreDialogo, Map hPantalla, String nombreTabla, InfoProceso ip)");
		Map hPanel = null;
		List listaMunicipios = new ArrayList();
		List listaEntSupr = new ArrayList();
		List listaProvincias = new ArrayList();
		InterfaceTV oTV = m_sithinlet.getTablasValores();
		boolean isOK = false;
		
		// Each of the four branches loads hPanel, which the cross checks below read.
		if (nombreDialogo.equals(getNombreDlgEntidadesSupramunicipales())) {
			hPanel = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
			// transformarFormatoList renames keys in place, so it works on a deep clone. Renaming
			// on hPanel itself would strip the CAM_OFE_FIL_* keys that the loops below read from
			// its rows.
			Map hPanelAux = (Map)DeepClone.clone(hPanel);
			String entSupramun = (String)hPantalla.get("CAM_OFE_FIL_ENT_SUP");
			List listaEntSupramunPan = (List) hPanelAux.get(nombreTabla);
			this.transformarFormatoList(listaEntSupramunPan, "CAM_OFE_FIL_ENT_SUP", "CAM_OFE_SPR_DIF_AUT");						
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales(ip, oTV, entSupramun, listaEntSupramunPan);
			// Only a value that passed its own rule joins the cross checks. The gestora branch
			// adds nothing to them.
			if (isOK) listaEntSupr.add(entSupramun);
		} else if (nombreDialogo.equals(getNombreDlgEntidadesGestoras())) {
			hPanel = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
			String entGestora = (String)hPantalla.get("CAM_OFE_COD_ENT_GES_REG");
			// The gestoras rows hold the code under the dialog's name; the rule reads the diffusion's.
			Map hPanelAux = (Map)DeepClone.clone(hPanel);
			List listaEntGestoras = (List) hPanelAux.get(nombreTabla);
			this.transformarFormatoList(listaEntGestoras, "CAM_OFE_COD_ENT_GES_REG", "CAM_OFE_COD_ENT_GES_DIF");
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras(ip, oTV, entGestora, listaEntGestoras);
		} else if (nombreDialogo.equals(getNombreDlgProvincias())) {
			hPanel = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
			Map hPanelAux = (Map)DeepClone.clone(hPanel);
			String provincia = (String)hPantalla.get("CAM_OFE_FIL_PRO");
			List listaProvinciasPan = (List) hPanelAux.get(nombreTabla);
			this.transformarFormatoList(listaProvinciasPan, "CAM_OFE_FIL_PRO", "CAM_OFE_PRO_DIF_AUT");
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroProvincias(ip, oTV, provincia, listaProvinciasPan);
			if (isOK) listaProvincias.add(provincia);
		} else if (nombreDialogo.equals(getNombreDlgMunicipios())) {
			hPanel = m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
			Map hPanelAux = (Map)DeepClone.clone(hPanel);
			String municipio = (String)hPantalla.get("CAM_OFE_FIL_MUN");
			List listaMunicipiosPan = (List) hPanelAux.get(nombreTabla);
			this.transformarFormatoList(listaMunicipiosPan, "CAM_OFE_FIL_MUN", "CAM_OFE_MUN_DIF_AUT");
			isOK = ValidaDifusionAutonomicaOfe.validaRegistroMunicipios(ip, oTV, municipio, listaMunicipiosPan);
			if (isOK) listaMunicipios.add(municipio);
		}
		
		// A table missing from the panel comes back as null and is treated as empty.
		List listaMunicipiosAux = (List) hPanel.get("AGR_OFE_FIL_MUN");
		List listaEntSuprAux = (List) hPanel.get("AGR_OFE_FIL_ENT_SUP");
		List listaProvinciasAux = (List) hPanel.get("AGR_OFE_FIL_PRO");
		listaMunicipiosAux = listaMunicipiosAux==null?new ArrayList():listaMunicipiosAux;
		listaEntSuprAux = listaEntSuprAux==null?new ArrayList():listaEntSuprAux;
		listaProvinciasAux = listaProvinciasAux==null?new ArrayList():listaProvinciasAux;
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "Inicializadas las listas auxiliares");
		// Existing rows are appended after any new value, so each list holds the new code plus the
		// existing ones. Example: adding municipality M when the panel already lists province P
		// gives listaMunicipios [M] and listaProvincias [P], and EROFE0126 follows if M lies in P.
		for(int i=0;i<listaMunicipiosAux.size();i++){
			String municipio = (String)((HashMap)listaMunicipiosAux.get(i)).get("CAM_OFE_FIL_MUN");
			listaMunicipios.add(municipio);
		}
		for(int i=0;i<listaEntSuprAux.size();i++){
			String entSupr = (String)((HashMap)listaEntSuprAux.get(i)).get("CAM_OFE_FIL_ENT_SUP");
			listaEntSupr.add(entSupr);
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaProvinciasAux->>"+listaProvinciasAux.size());
		for(int i=0;i<listaProvinciasAux.size();i++){
			String provincia = (String)((HashMap)listaProvinciasAux.get(i)).get("CAM_OFE_FIL_PRO");
			listaProvincias.add(provincia);
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaMunicipios->>"+listaMunicipios.size());
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaEntSupr->>"+listaEntSupr.size());
		// These containment checks run even when the new value failed its own rule, so they can
		// add more errors to ip.
		if(listaMunicipios.size()>0 && listaEntSupr.size()>0){
			boolean estaEnLista = false;
			for (int i = 0; i<listaMunicipios.size() && !estaEnLista; i++){
				String municipio = (String) listaMunicipios.get(i);
				if (m_sithinlet.getTablasValores().getElemento("TDPMUNIC-TAYCOMAR",listaEntSupr,municipio,"")!=null) estaEnLista = true;
			}
			if(estaEnLista) {
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una entidad supramunicipal");
				ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN", "EROFE0125");
				isOK=false;
			}
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaMunicipios->>"+listaMunicipios.size());
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaProvincias->>"+listaProvincias.size());
		if(listaMunicipios.size()>0 && listaProvincias.size()>0){
			boolean estaEnLista = false;			
			for (int i = 0; i<listaMunicipios.size() && !estaEnLista; i++){
				String municipio = (String) listaMunicipios.get(i);
				if (m_sithinlet.getTablasValores().getElemento("TDPMUNIC-TCGPROVI",listaProvincias,municipio,"")!=null) estaEnLista = true;
			}
			if(estaEnLista) {
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de los municipios pertenece a una provincia");
				ip.getMapaMsgErrores().addError("CAM_OFE_FIL_MUN", "EROFE0126");
				isOK=false;
			}
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaEntSupr->>"+listaEntSupr.size());
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "listaProvincias->>"+listaProvincias.size());
		if(listaEntSupr.size()>0 && listaProvincias.size()>0){
			if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Comprobando lista provincias y entidades supramunicipales");
			boolean estaEnLista = false;
			for (int i = 0; i<listaEntSupr.size() && !estaEnLista; i++){
				String entSupr = (String) listaEntSupr.get(i);
				if (m_sithinlet.getTablasValores().getElemento("TAYCOMAR-TCGPROVI",listaProvincias,entSupr,"")!=null) estaEnLista = true;
			}
			if(estaEnLista) {
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERROR: Alguno de las entidades supramunicipales pertenece a una provincia");
				ip.getMapaMsgErrores().addError("CAM_OFE_FIL_ENT_SUP", "EROFE0127");
				isOK=false;
			}
		}
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "isOk====="+isOK);
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<validaDialogo(String nombreDialogo, Map hPantalla, String nombreTabla, InfoProceso ip)");
		return isOK;
	}
	
	/** Carga en la tabla de entidades gestoras el valor por defecto: el de la entidad gestora
	 * a la que pertenece el usuario conectado, y rellena el codigo de comunidad del filtro
	 */		
	protected void cargaValoresDefecto() {
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, "<cargaValoresDefecto()");
		List alEntGest = new ArrayList();
		Map mTabla = new HashMap();
		
		// With no sicas.usuario.entidadGestora property, the single default row holds a null code.
		String sEntidadGestoraUsuario = System.getProperty("sicas.usuario.entidadGestora");
		mTabla.put("CAM_OFE_COD_ENT_GES_REG", sEntidadGestoraUsuario);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Codigo entidad gestora usuario----->>>>>>", mTabla);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Codigo entidad gestora usuario----->>>>>>", mTabla);
		alEntGest.add(mTabla);
		// Replaces the whole gestora table with just this one row.
		m_sithinlet.rellenaTabla("AGR_OFE_ENT_GES_REG",alEntGest);
		
		if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">cargaValoresDefecto()");
		m_sithinlet.rellenaInput("CAM_OFE_COM_AUT_FIL",System.getProperty("sicas.codigo.comunidad"));

	}
	
	/***********************************************************************************************************/
	/***********************************************************************************************************/
	/* Métodos para la generacion del informe */
	
	@Override
	protected String getInforme() 
	{ 
			return "oferta/informeofertapenreg";
	}
	
	@Override
	protected Collection getDatos()
	{
		// Stays an empty list when the stored reply holds no data.
		Collection lista = new ArrayList();
		Map mapaEG = new HashMap();
		InfoOfe oInfoOfe = null;
		String[] cams = null;
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "El numero de ofertas devueltas es:--->>>"+ getInfoProceso().getDatos().size());
		if(Debug.isMensajeEnabled())Debug.mensaje(this, "El numero de ofertas devueltas es:--->>>"+ getInfoProceso().getDatos().size());
		
		// Each InfoOfe in the reply is passed to obtenerMapEG together with the same mapaEG.
		// values() is a live view, so the returned collection shows mapaEG as it stands after the
		// last offer.
		for (Iterator it = getInfoProceso().getDatos().iterator(); it.hasNext(); ){
			try {
				oInfoOfe = (InfoOfe)it.next();
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Procesando ofertas...");
				UtilesOfe util = new UtilesOfe();
				util.obtenerMapEG(m_sithinlet.getTablasValores(), oInfoOfe, mapaEG);
				lista = mapaEG.values();
				if(Debug.isMensajeEnabled()) Debug.mensaje(this, ">>> La lista obtenida... ", lista);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return lista;
	}

	@Override
	protected Collection getParametros()
	{
		// A single parameter map holding the current short date and the user's managing entity.
		Collection lista = new ArrayList();
		Map mapa = new HashMap();
		try {
			
			String sEntidadGestoraUsuario = System.getProperty("sicas.usuario.entidadGestora");
			mapa.put("FECHA",new Fecha().getFechaCorta());
			mapa.put("ENT_GES_USU", sEntidadGestoraUsuario);
		} catch (Exception e) {
			// Fecha is built before ENT_GES_USU is put, so when it throws the map holds only FECHA
			// as an empty string.
			mapa.put("FECHA","");
		}
		lista.add(mapa);
		return lista;
	}
	
	@Override
	protected String getCodigoErrorInforme()
	{
		return "ERPFS0056";
	}
	
	/**
	 * These four names must equal the keys in getDialogos.
	 */
	protected String getNombreDlgEntidadesSupramunicipales() {
		return "dlgofeagrentsup";
	}
	
	protected String getNombreDlgEntidadesGestoras() {
		
		return "dlgofeagrentgesreg";
	}
	
	protected String getNombreDlgProvincias() {
		return "dlgofeagrpro";
		}
	
	protected String getNombreDlgMunicipios() {
		return "dlgofeagrmun";
	}

	
	private void setInfoProceso(InfoProceso ip){
		m_ip = ip;
	}
	
	private InfoProceso getInfoProceso(){
		return m_ip;
	} 
	
	/**
	 * Reshapes the main panel into the form the requests and validaDatos expect. The two date
	 * fields become one list, gestora rows get their value-table entry, and the territorial tables
	 * become plain code lists. The cast requires recuperaPanel to return a HashMap.
	 */
	private HashMap recuperaDatosPantalla() {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<recuperaDatosPantalla()");
		HashMap hPantalla = (HashMap)m_sithinlet.recuperaPanel(getNombrePanelPrincipal());
		
		/** Tratamiento tablas */
		obtenerListFechasDesdeHasta(hPantalla);
		obtenerDatosEntidadesGestoras(hPantalla);
		obtenerDatosDemarcacionTerritorial(hPantalla);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">recuperaDatosPantalla()");
		return hPantalla;
	}
	
	private void obtenerDatosEntidadesGestoras(Map hPantalla){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosEntidadesGestoras()");
		// The table is taken out under its AGR_ key, and the converted list goes back under
		// CAM_OFE_ENT_GES_REG. Each row map is changed in place.
		List entidadesGestoras = (List)hPantalla.remove("AGR_OFE_ENT_GES_REG");
		List entidadesGestorasAux = new ArrayList();
		for (int i=0;i<entidadesGestoras.size();i++){
			HashMap aux = (HashMap)entidadesGestoras.get(i);
			String codigo = (String)aux.remove("CAM_OFE_COD_ENT_GES_REG");
			// The code is looked up in the ENTIGESTIN value table, and the result is stored in
			// place of the code.
			String valor = m_sithinlet.getTablasValores().getElemento("ENTIGESTIN", codigo, null);
			aux.put("CAM_OFE_ENT_GES_REG", valor);
			entidadesGestorasAux.add(aux);
		}
		hPantalla.put("CAM_OFE_ENT_GES_REG", entidadesGestorasAux);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">obtenerDatosEntidadesGestoras()");
	}
	
	private void obtenerDatosDemarcacionTerritorial (Map hPantalla){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerDatosDemarcacionTerritorial()");
		// Swaps the three AGR_ tables for CAM_ lists of plain codes, under the keys validaDatos
		// reads.
		List provincias = (List)hPantalla.remove("AGR_OFE_FIL_PRO");
		List entidadesSupramunicipales = (List)hPantalla.remove("AGR_OFE_FIL_ENT_SUP");
		List municipios = (List)hPantalla.remove("AGR_OFE_FIL_MUN");
		
		provincias = obtenerListaProvincias(provincias);
		entidadesSupramunicipales = obtenerListaEntidadesSup(entidadesSupramunicipales);
		municipios = obtenerListaMunicipios(municipios);
		
		hPantalla.put("CAM_OFE_FIL_PRO", provincias);
		hPantalla.put("CAM_OFE_FIL_ENT_SUP", entidadesSupramunicipales);
		hPantalla.put("CAM_OFE_FIL_MUN", municipios);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">obtenerDatosDemarcacionTerritorial()");
	}
	
	private List obtenerListaProvincias(List provincias){
		List provinciasAux = new ArrayList(); 
		// Keeps only the CAM_OFE_FIL_PRO value of each row, in row order; a row without it
		// contributes null.
		for (int i=0;i<provincias.size();i++){
			HashMap aux = (HashMap)provincias.get(i);
			String valor = (String)aux.get("CAM_OFE_FIL_PRO");
			provinciasAux.add(valor);
		}
		return provinciasAux;
	}
	
	private List obtenerListaEntidadesSup(List entidadesSupramunicipales){
		List entidadesSupramunicipalesAux = new ArrayList(); 
		// Same extraction, using CAM_OFE_FIL_ENT_SUP.
		for (int i=0;i<entidadesSupramunicipales.size();i++){
			HashMap aux = (HashMap)entidadesSupramunicipales.get(i);
			String valor = (String)aux.get("CAM_OFE_FIL_ENT_SUP");
			entidadesSupramunicipalesAux.add(valor);
		}
		return entidadesSupramunicipalesAux;
	}
	
	private List obtenerListaMunicipios(List municipios){
		List municipiosAux = new ArrayList(); 
		// Same extraction, using CAM_OFE_FIL_MUN.
		for (int i=0;i<municipios.size();i++){
			HashMap aux = (HashMap)municipios.get(i);
			String valor = (String)aux.get("CAM_OFE_FIL_MUN");
			municipiosAux.add(valor);
		}
		return municipiosAux;
	}
	
	private void obtenerListFechasDesdeHasta(Map hPantalla){
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, "<obtenerListFechasDesdeHasta()");
		// Always yields two entries, desde then hasta, even when a field is empty or absent, so
		// validaDatos can read indices 0 and 1.
		List fechasDesdeHasta = new ArrayList(); 
		String fecHasta = (String)hPantalla.remove("CAM_OFE_FEC_REG2");
		fechasDesdeHasta.add(hPantalla.remove("CAM_OFE_FEC_REG1"));				
		fechasDesdeHasta.add(fecHasta);				
		hPantalla.put("CAM_OFE_FEC_REG", fechasDesdeHasta);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Longitud fechasDesdeHasta:-> "+fechasDesdeHasta.size());
		if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">obtenerListFechasDesdeHasta()");
	}
	
	/** Metodo que modifica los elementos de la lista especificada.  Todos los 
	 * elementos de la lista han de ser Map. A todos los Map de la lista 
	 * se les sustituye la clave del valor especificado por keyIni por 
	 * la clave especificada por KeyFin.  
	 * @param lista
	 * @param keyIni
	 * @param keyFin
	 * @return siempre null
	 */
	private List transformarFormatoList(List lista, String keyIni, String keyFin){
		Map aux;
		for (int i = 0;i<lista.size();i++){
			aux = (Map)lista.get(i);
			// Rows are changed in place; a row lacking keyIni gets null under keyFin. Example:
			// renaming CAM_OFE_FIL_PRO to CAM_OFE_PRO_DIF_AUT turns the row {CAM_OFE_FIL_PRO=P}
			// into {CAM_OFE_PRO_DIF_AUT=P}.
			aux.put(keyFin,aux.remove(keyIni));
		}
		return null;
	}
}
