package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;

import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoEntidad;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.util.DeepClone;

/**
 * Drives registration of a new employment offer: validates every tab, runs the duplicate check,
 * sends the offer to the server and rolls the offer back to a backup on failure or on duplicates
 * between CCAA. Subclasses change the panel, the action and the delegates used for each step.
 */
public class DelRegistrarOferta implements InterfaceOferta {

	/** Atributo que indica el numero de solapas de los datos de la oferta */
	private static final int NUMERO_SUBSOLAPAS = 18;

	/**
	 * Esta clase contiene el objeto sithinlet desde donde se puede invocar los
	 * metodos para realizar operaciones gráficas
	 */
	protected SiThinlet sithinlet = null;
	/**
	 * Objeto InfoOfe con los datos de la oferta
	 */
	protected InfoOfe m_oferta = null;

	/**
	 * Este objeto sera el clon del objeto 'ofetmp' para tener
	 * una copia de seguridad de los datos de la oferta
	 */
	protected InfoOfe m_ofertaClone = null;

	/**
	 * En este HashMap se almacenaran todos los datos de las solapas de la oferta de empleo
	 * (nominativo, funciones tareas posto, expe inscricion, comentarios, condiciones
	 * empleo, maq herr medio trans)
	 */
	protected HashMap m_datosPantalla = null;

	/** Campo numero de ofertas duplicadas entre CCAA */
	protected String m_numOfertasDuplicadas = null;

	/** Lista que almacena las duplicidades entre CCAA de la base de datos */
	protected List m_listaDuplicidades = null;

	/**
	 * Este objeto conterá PlantillaOfeta con los datos de una plantilla
	 * de oferta, para permitir validar la oferta con una plantilla
	 * (si no es nula se trata de crear la oferta a partir de una plantilfa
	 * de oferta)
	 */
	private InfoPlantillaOferta m_plantilla = null;

	/** Aqui se almacenara los datos (errores, informativos y los datos del proceso */
	protected InfoProceso ip = null;
	
	/** Este objeto colgara los datos basicos de la entidad actual */
	private InfoEntidad infoEntidad = null;
	
	/** Este campo indicara cual es el trabajador suplente limite */
	private String numTrabSupLim = null;

	/** Clase encargada de realizar validaciones */
	private ValidacionesOfe validador = null;	
	
	/**
	 * Creamos el objeto DelRegistrarOferta
	 * 
	 * @param st
	 *            Objeto de SiThinlet
	 */
	public DelRegistrarOferta(SiThinlet st) {

		// Only stores the SiThinlet; all process state is set up later by iniciaProceso, so the
		// other methods require that call first.
		sithinlet = st;
	}
   

	// ////////////////////////////////////////////////////////////////////////
	/*
	 * METODOS PARA INICIAR PROCESO ALTA, COPIAR, DUPLICIDADES, DUPLICIDADES //
	 * ENTRE CCAA, //
	 */
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Metodo que inicia el proceso de registrar la oferta
	 * 
	 * @param oInfoOfe -
	 *            Objeto InfoOfe
	 * @param datosPantalla
	 *            - HashMap con los datos de la pantalla a insertar en el objeto
	 *            ofetmp
	 */
	public void iniciaProceso(InfoOfe oInfoOfe, HashMap datosPantalla) {

		// 1.- Copiar la información de ofetmp
		m_oferta = oInfoOfe;

		// 2.- Datos de la pantalla
		m_datosPantalla = datosPantalla;

		// 3.- Creo un objeto ValidacionesOfe
		validador = new ValidacionesOfe();		
		
		// // COPIA DE SEGURIDAD DEL OBJETO 'INFOOFETMP'
		m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);

		// 4.- Mensaje de depuracion
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">>>>> SE PROCEDE A REGISTRAR LA OFERTA!");

		// 5.- Registrar la Oferta
		iniciaProcesoRegistro(m_datosPantalla, m_oferta);
	}

	/**
	 * Metodo que inicia el proceso de registrar una oferta a partir de una
	 * plantilla de oferta
	 * 
	 * @param oInfoOfe
	 *            - Objeto InfoOfe
	 * @param datosPantalla
	 *            - HashMap con los datos de la pantalla a insertar en el objeto
	 *            ofetmp
	 * @param plantilla
	 *            - Objeto que contendra los datos de una plantilla de oferta
	 */
	public void iniciaProceso(InfoOfe oInfoOfe, HashMap datosPantalla,
			InfoPlantillaOferta plantilla) {

		// 1.- Copiar la información de ofetmp
		m_oferta = oInfoOfe;

		// 2.- Datos de la pantalla
		m_datosPantalla = datosPantalla;

		// 3.- Datos de la plantilla (solo se utilizara si se desea
		// validar la oferta a partir de una plantilla)
		m_plantilla = plantilla;

		// 4.- Creo un objeto ValidacionesOfe
		validador = new ValidacionesOfe();
		
		// 5.- COPIA DE SEGURIDAD DEL OBJETO 'INFOOFETMP'
		m_ofertaClone = (InfoOfe) DeepClone.clone(oInfoOfe);

		// 6.- Mensaje de depuracion
		if (Debug.isMensajeEnabled())
			Debug.mensaje(this, ">>>>> SE PROCEDE A REGISTRAR LA OFERTA!");

		// 7.- Registrar la oferta
		iniciaProcesoRegistro(m_datosPantalla, m_oferta);
	}

	/**
	 * Metodo para iniciar el proceso de registrar Oferta
	 * 
	 * @param m_datosPantalla
	 *            - HashMap con los datos de las soalapas (nominativo, funciones
	 *            tareas posto, expe inscricion, comentarios,
	 *            condiciones empleo, maq herr medio trans)
	 * @param m_oferta
	 *            - En objeto InfoOfeTmp que contiene todos los datos de la
	 *            oferta en session
	 */
	protected void iniciaProcesoRegistro(HashMap m_datosPantalla, InfoOfe m_oferta) {

		// ò Inicializo la infoproceso al metodo de registro segun la accion
		// del proceso (ALTA, COPIAR, COMPLETAR)
		ip = new InfoProceso("OFE", getAccionProceso(), null,
				"registrarOferta", sithinlet.getTablasValores());
	   
		// ò Si los datos del panel principal estan completos puedo empezar las
		// validacions, sino los está pues sacar un error
		if (sithinlet.estaCompleto(getNombrePanelPrincipal())) {
			/** VALIDACION MANUAL - INICIO */

			// Comprobación extra, en el caso de que no se clique en el botón
			// "Es la oferta EURES (DOCUMENTO UE)", se debe mostrar un mensaje y
			// si el user clica el botón del mensaje, continuar la inserción,
			// aunque no tenga rellenado el campo "Número de identificacion
			// (EURES)"
			if (m_datosPantalla.get("CAM_OFE_TIP_OFE_EUR") != null
					&& !"1".equalsIgnoreCase((String)m_datosPantalla.get("CAM_OFE_TIP_OFE_EUR"))
					&& (m_datosPantalla.get("CAM_OFE_IDE_EUR") == null && !sithinlet.abrirDialogoConfirmacion(ip.getInterfaceTV().getElemento("ERRORES","AROFE0001",null))))
				return;

			// Validation runs in three stages that short-circuit: per-tab data, cross-tab
			// consistency, then the template check. A later stage runs only if the earlier ones
			// passed. With no template, m_plantilla is null and the validator receives it as such.
			if (validaDatos(ip, m_datosPantalla, m_oferta)
					&& ValidacionesOfe.validaDatosEntreSolapasAlta(ip, sithinlet, m_datosPantalla, m_oferta)
					&& validador.validaDatosConPlantilla(ip, sithinlet, m_datosPantalla, m_oferta, m_plantilla)) {
				/** VALIDACION MANUAL - FIN */

				// Si se ha seleccionado como entidad empresa y no se ha
				// informado el correo electronico, se rellena con el de contacto
				if (compruebaValor("CAM_OFE_ENT_SEL","2")) {
					Debug.mensaje(this, "PCA: es empresa ofertant, informem correu electonic");
					// Only an empty email is filled; a value already typed by the user is kept.
					if (!sithinlet.estaInformado("CAM_OFE_COR_ELE_SEL"))
						sithinlet.rellenaInput("CAM_OFE_COR_ELE_SEL", (String)sithinlet.recupera("CAM_OFE_COR_ELE_CON"));
				}

				try {
					// ______________________________________________________________________
					// ò Iniciamos proceso DUPLICIDADES
					iniciaProcesoDuplicidades();
				} catch (Exception e) {
					// The exception path reports a single fixed error. The value tables are
					// attached first, in case ip lacks them, so the message can be shown.
					if (ip.getInterfaceTV() == null)
						ip.setInterfaceTV(sithinlet.getTablasValores());
					ip.getMapaMsgErrores().addError("EROFE0077");
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
						sithinlet.verMsjError();
				}

				// Si faltan datos, mirar en que solapa esta el fallo
				// _______________________________________________________________________
			} else {
				if (Debug.isMensajeEnabled())
					Debug.mensaje(this, "ERROR AL REALIZAR LAS VALIDACIONES DE LAS SOLAPAS");

				// MENSAJE DE ERROR
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					sithinlet.verMsjError();
			}
			// Si no estan completos los datos en los campos principales, no se
			// puede seguir con el proceso
		} else
			sithinlet.verMsjEmergente(sithinlet.getMensajeCompleto());
	}


	/**
	 * Metodo para abrir la pantalla de consulta de alta
	 * 
	 * @param oferta
	 *            - Objetoi InfoOfe con el datos que se mostraran
	 */
	protected void abrePantallaConsulta(InfoOfe oferta) {

		// 1. Instanciar objeto de delegado de consulta de datos de alta
		if (sithinlet.misDelegados.get("DelConsultaDatosAlta") == null)
			sithinlet.misDelegados.put("DelConsultaDatosAlta",
					new DelConsultaDatosAlta(sithinlet));

		// 2. Inicializo el delegado
		((DelConsultaDatosAlta) sithinlet.misDelegados.get("DelConsultaDatosAlta"))
				.iniciaProceso(oferta, true); // true = RegistrarOferta
	}


	/**
	 * Metodo para iniciar el proceso de DUPLICIDADES
	 * 
	 * @throws Exception
	 */
	protected void iniciaProcesoDuplicidades() throws Exception
	{
		// 2. Instanciar objeto de delegado ControlOfertasDuplicadas
		if (sithinlet.misDelegados.get("DelControlOfertasDuplicadas") == null)
			sithinlet.misDelegados.put("DelControlOfertasDuplicadas",new DelControlOfertasDuplicadas(sithinlet));

		// 3. Inicializo el delegado
		((DelControlOfertasDuplicadas) sithinlet.misDelegados.get("DelControlOfertasDuplicadas")).iniciaProceso (ip, m_datosPantalla, m_oferta);
	}


	/**
	 * Metodo para comprobar si hay duplicidades entre CCAA
	 * 
	 * @throws Exception 
	 */
	protected void iniciaProcesoDuplicidadesEntreCCAA() throws Exception {
		// 4. Instanciar objeto de delegado ControlOfertasDuplicadas
		if (sithinlet.misDelegados.get("DelControlOfertasDuplicadas") == null)
			sithinlet.misDelegados.put("DelControlOfertasDuplicadas",
					new DelControlOfertasDuplicadas(sithinlet));

		// 5. Inicializo el delegado
		((DelControlOfertasDuplicadas) sithinlet.misDelegados.get("DelControlOfertasDuplicadas"))
				.iniciaProcesoEntreCCAA(ip, m_datosPantalla, m_oferta,m_numOfertasDuplicadas, m_listaDuplicidades);
	}

	
	/**
	 * Metodo para validar los datos de todas las solapas de la oferta
	 * 
	 * @param ip
	 *            - Objeto InfoProceso
	 * @param m_datosPantalla
	 *            - HashMap con los datos de las solapas a colgar en la oferta
	 * @param oInfoOferta
	 *            - Objeto InfoOfe con los datos de la oferta
	 * @return true si todo esta OK, false si falta algún dato obligatorio u
	 *         opcional
	 */
	protected boolean validaDatos(InterfaceInfoProceso ip, HashMap m_datosPantalla, InfoOfe oInfoOferta) {
		// Uses a non-short-circuit AND so every tab is validated even after one fails, collecting
		// all errors at once. Tabs are numbered from 1 to 18, hence iCnt+1.
		boolean isOK = true;

		// Bucle encargado de recorrer todas las solapas de la oferta (18 solapas)
		for (int iCnt=0; iCnt < NUMERO_SUBSOLAPAS; iCnt++)
			isOK &= ValidacionesOfe.validaDatosAlta(ip, sithinlet, iCnt+1, m_datosPantalla, m_oferta);

		return isOK;
	}


	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Metodo que contiene las operaciones neceasrias para llamar al metodo
	 * registrarOferta para registrar la oferta
	 * 
	 * @param ip
	 *            - InfoProceso
	 * @param m_datosPantalla
	 *            - HashMap con los datos de las solapas
	 * @param m_oferta
	 *            - Objeto Infoofe con los datos de la oferta
	 * @param ctrlDuplEntreCCAA
	 *            - true/false para realizar/NO realizar CONTROL DUPLICIDADES
	 */
	public void registraOferta(InfoProceso ip, HashMap m_datosPantalla, InfoOfe m_oferta, boolean ctrlDuplEntreCCAA) {
		// 1. Metemos datos de campes en las listas del obj infoofinfoTmp
		UtilesClienteOfe.convierteCamposDireccionALista(m_datosPantalla, m_oferta);

		// 2. RECALCULO CVCs (si es necesario)
		UtilesClienteOfe.recalculoCVCporPuesto(ip, sithinlet, (String) m_oferta.get("CAM_OFE_NUM_CVS_PUE"));

		// 3. Eliminar claves ajenas si no corresponde con el tipo de oferta
		ValidacionesOfe.eliminaClavesAjenas((String) m_oferta.get("CAM_OFE_TIP_OFE"),m_datosPantalla);

		// 4. Datos del HashMap datosPantalla
		m_oferta.putAll(m_datosPantalla);

		// 5. Creo el hash con los datos que voy a pasar
		// infoOfe - Objeto InfoOfe
		// ctrlDuplEntreCCAA - Boolean para CTRL DUPLICIDADES
		HashMap hDatosPantalla = new HashMap();
		// The same InfoOfe instance is sent, already merged with the screen data; the server
		// returns its result under the same key.
		hDatosPantalla.put("infoOfe", m_oferta);
		hDatosPantalla.put("ctrlDuplEntreCCAA", new Boolean(ctrlDuplEntreCCAA));

		// 6. Llamo al metodo registrarOferta
		ip.getDatos().clear();
		ip.addDatos(hDatosPantalla);
		// The request travels as a map holding the offer under "infoOfe" and the cross-region
		// duplicate flag, and any earlier data in ip is cleared first so this map is entry 0. The
		// answer replaces ip, so every later check reads the returned process and not the one
		// built before the call.
		ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

		// 7. Recupero el HashMap con los datos
		HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
	
		if (ip.getMapaMsgErrores().isEmpty()) {
			// tmpOferta is read but the branches below fetch the same entry again themselves.
			InfoOfe tmpOferta = (InfoOfe) hDatosConsulta.get("infoOfe");
			if (Debug.isMensajeEnabled())
				Debug.mensaje(this, ">>> VUELVE DE DATOS SIN ERRORES");

			if (ctrlDuplEntreCCAA) {
				// Recupero los datos
				InfoOfe ofertaDuplicados = (InfoOfe) hDatosConsulta.get("infoOfe");

				// Si NO hay errores, miro si tenia que realizar el control
				// de Duplicidades y los hubiere estos se tiene que mostrar
				if (ofertaDuplicados.containsKey("CAM_OFE_NUM_OFE_DUP")
						&& ofertaDuplicados.get("CAM_OFE_NUM_OFE_DUP") != null
						&& Integer.parseInt((String)ofertaDuplicados.get("CAM_OFE_NUM_OFE_DUP")) > 0) {
					// Hay duplicidades: restauro los datos de la oferta
					m_oferta.putAll(m_ofertaClone);

					// Guardo los datos de las duplicidades encontradas
					m_numOfertasDuplicadas = (String) ofertaDuplicados.get("CAM_OFE_NUM_OFE_DUP");
					// These two fields are kept so iniciaProcesoDuplicidadesEntreCCAA can pass
					// them to the duplicates delegate.
					m_listaDuplicidades = (List) ofertaDuplicados.get("AGR_OFE_LIS_OFE_DUP");

					// Muestro las duplicidades entre CCAA
					try
					{
						// A failure opening the duplicates dialog is not propagated; it is
						// reported as error EROFE0077, the same code used when the first duplicate
						// check fails.
						iniciaProcesoDuplicidadesEntreCCAA();
					}
					catch (Exception e)
					{
						if (ip.getInterfaceTV() == null)
							ip.setInterfaceTV(sithinlet.getTablasValores());
						ip.getMapaMsgErrores().addError("EROFE0077");
						if (sithinlet.verBotonErrores("btn_ERRORES", ip))
							sithinlet.verMsjError();
					}

				} else {
					if (Debug.isMensajeEnabled())
						Debug.mensaje(this, ">>> HA REGISTRADO LA OFERTA SIN ERRORES Y CON CTRL DE DUPLICIDADES, PERO NO HA ENCONTRADO DUPLICIDADES");

					// Si la operación ha sido correctamente, ahora nos
					// guardamos el objeto InfoOfeTx en session
					m_oferta = ofertaDuplicados;
					// Refreshes the backup from the saved offer so that a later rollback with
					// putAll restores the registered state and not the pre-registration state.
					m_ofertaClone.putAll(m_oferta);

					// Elimino las direcciones temporales de los datos pantalla
					m_datosPantalla.remove("AGR_DIR_SEL_TEMP");

					// Comprobaciones de INFORMATIVOS
					if (ip.getMapaMsgInformativos().isEmpty()) {
						// MENSAJE INFORMATIVO INDICANDO QUE SE HA REGISTRADO LA OFERTA
						ip.getMapaMsgInformativos().addError("IROFE0022");

						// The registered message IROFE0022, and the EURES message with it, are
						// added only when the server returned no informative messages, so server
						// messages are never mixed with them.
						if (m_oferta.isOfertaEURESOrigenEspanya()) {
							ip.getMapaMsgInformativos().addError("IROFE0024");
						}
					}
					if (sithinlet.verBotonErrores("btn_ERRORES", ip))
						sithinlet.verMsjError();

					// Abro pantalla de consulta de datos alta
					abrePantallaConsulta(m_oferta);
				}

				// Si no hay que controlar las duplicidades entre CCAA
			} else {
				if (Debug.isMensajeEnabled())
					Debug.mensaje(this, ">>> HA REGISTRADO LA OFERTA SIN ERRORES Y SIN CTRL DE DUPLICIDADES");

				// Si la operación ha sido correctamente, ahora nos guardamos
				// el objeto InfoOfetmp en
				// session
				m_oferta = (InfoOfe) hDatosConsulta.get("infoOfe");
				m_ofertaClone.putAll(m_oferta);

				// Comprobaciones de INFORMATIVOS
				m_datosPantalla.remove("AGR_DIR_SEL_TEMP");
				if (ip.getMapaMsgInformativos().isEmpty()) {
					// MENSAJE INFORMATIVO DE QUE SE HA REGISTRADO LA OFERTA:
					ip.getMapaMsgInformativos().addError("IROFE0022");
					if (m_oferta.isOfertaEURESOrigenEspanya()) {
						ip.getMapaMsgInformativos().addError("IROFE0024");
					}
				}
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					sithinlet.verMsjError();

				// Abro pantalla de consulta de datos alta
				abrePantallaConsulta(m_oferta);
			}

			// Mostramos los errores generados
		} else {
			if (Debug.isMensajeEnabled()) {
				Debug.mensaje(this, ">>> ERRORES AL REGISTRAR LA OFERTA: ", ip.getMapaMsgErrores());}
			// Registration failed, so the keys merged from the screen are overwritten with the
			// backup values; keys not present in the backup stay in the offer.
			m_oferta.putAll(m_ofertaClone);

			// Muestro los errores
			if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				sithinlet.verMsjError();
		}
	}

	/**
	 * Este metodo devuelve el nombre del panel principal, en este caso
	 * "ofealtaemplmerc"
	 * 
	 * @return nombre del panel principal
	 */
	protected String getNombrePanelPrincipal() {

		// Must match the panel checked with estaCompleto before validation starts.
		return "ofealtaemplmerc";
	}

	/**
	 * Metodo que devuelve el nombre del dialog que muestra las duplicuidades de ofertas
	 * 
	 * @return nombre del dialog de ofertas duplicadas
	 */
	protected static String getNombreDlgOfertasDuplicadas()
	{
		return "dlgofedup";
	}

	
	/**
	 * Este metodo devuelve el nombre de la acción del proceso, en este caso
	 * "ALTA"
	 * 
	 * @return nombre de la accion del proceso
	 */
	protected String getAccionProceso() {

		// Sent as the action of the InfoProceso built for "registrarOferta", selecting how the
		// server handles the request.
		return "ALTA";
	}


	/**
	 * Metodo que compara el valor de un campo con el recibido por parametros
	 * 
	 * @param campo -> Campo que compara
	 * @param valor -> Valor con el que compara
	 * @return true si el campo esta informado y tiene el valor indicado
	 */
	protected boolean compruebaValor(String campo, String valor) {
		
		// Returns false when the field is not filled, so recupera is only compared once the field
		// has a value.
		if (sithinlet.estaInformado(campo) && sithinlet.recupera(campo).equals(valor))
			return true;

		return false;
	}


}
