package net.selnelor.reglas.ofe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceRelacionTipoDifusionCampos;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoError;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.Debug;
import net.util.SicasException;

/**
 * Clase reglas de negocio del cliente
 *
 */
public class ValidacionesOfe implements  InterfaceGenericaEntidades, InterfaceOferta,InterfaceRelacionTipoDifusionCampos {


	/**
	 * Rellena el combo de titulaciones con las titulaciones de la oferta
	 *
	 * @param sithinlet
	 * @param oInfoOfe
	 * @throws SicasException si la oferta no tiene lista de titulaciones
	 */
	public static void rellenaTitulaciones(SiThinlet sithinlet, InfoOfe oInfoOfe) throws SicasException{
		HashMap hTitulaciones = new HashMap();
		HashMap hTemp = new HashMap();
		ArrayList aTitulaciones = new ArrayList();
		String sTemp = new String();

		if (sithinlet.existe("CAM_OFE_COD_TIT")) {
			aTitulaciones = (ArrayList) oInfoOfe.getTitulaciones();
			// A null qualification list is an error only when the combo is on screen; without the
			// combo the offer is not read at all.
			if (aTitulaciones == null) {
				throw new SicasException("Excepcion en ValidacionesOfe.rellenaTitulaciones()");
			}
			for (int i = 0; i < aTitulaciones.size(); i++) {
				hTemp = (HashMap) aTitulaciones.get(i);
				// Each combo entry is keyed by its list index ("0", "1", ...) and shows the code
				// followed by its THITIACA description. When there is no description, only the
				// code is shown.
				sTemp = sithinlet.getTablasValores().getElemento("THITIACA", (String) hTemp.get("CAM_OFE_COD_TIT"), "");
				if (sTemp != null) {
					hTitulaciones.put(String.valueOf(i), hTemp.get("CAM_OFE_COD_TIT") + sTemp);
				}
				else {
					hTitulaciones.put(String.valueOf(i), hTemp.get("CAM_OFE_COD_TIT") + "");
				}
			}
			sithinlet.rellenaCombo("CAM_OFE_COD_TIT", hTitulaciones);
			// Selects the first qualification, key "0". With an empty list the combo stays empty.
			sithinlet.seleccionarCombo("CAM_OFE_COD_TIT", "0");

			//La empresa ha pedido ocultar la titulación
			if ("O".equals(oInfoOfe.get("CAM_OFE_EMP_OCU_TIT"))) {
				sithinlet.ocultarComp("CAM_OFE_COD_TIT");
			}
		}
	}

	/**
	 * Muestra el panel de ubicación del puesto de trabajo que corresponde al ámbito indicado
	 *
	 * @param sAmbitoUbicacion
	 * @param sithinlet
	 * @throws SicasException
	 */
	public static void mostrarDatosUbicacion(String sAmbitoUbicacion, SiThinlet sithinlet) throws SicasException{
		try {
			// Both location panels are hidden first, so only the one for the current scope is
			// shown. A null or unknown scope leaves both hidden, and nothing happens unless both
			// panels exist.
			if (sithinlet.existe("pnl0_AGR_OFE_UBI_PUE_TRA_1") && sithinlet.existe("pnl0_AGR_OFE_UBI_PUE_TRA_2")) {
				sithinlet.ocultarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
				sithinlet.ocultarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
				if (sAmbitoUbicacion != null) {
					// Scope "1" also hides the itinerancy button and scope "3" hides
					// CAM_OFE_COM_AUT_NUT. Switching scope does not show them again here.
					if ("1".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
						sithinlet.ocultarComp("btn_Itinerancia");
					}
					else if ("2".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
					}
					else if ("3".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_2");
						sithinlet.ocultarComp("CAM_OFE_COM_AUT_NUT");
					}
					else if ("4".equals(sAmbitoUbicacion)) {
						sithinlet.mostrarComp("pnl0_AGR_OFE_UBI_PUE_TRA_1");
					}
				}
			}
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.mostrarDatosUbicacion ",e);
			}
			throw new SicasException("Excepcion en ValidacionesOfe.mostrarDatosUbicacion()",e);
		}
	}

	/**
	 * Comprueba si la entidad gestora de la gestión coincide con la del usuario
	 *
	 * @param entidadGestoraGestion
	 * @param entidadGestoraUsuario.
	 * @return
	 */
	public static boolean ifOcultarEntidadGestora(String entidadGestoraGestion,String entidadGestoraUsuario)throws Exception{
		try {

            // Either entity missing is treated as an error rather than as a mismatch. The
            // exception is logged and rethrown as is.
            if(entidadGestoraGestion == null || entidadGestoraUsuario == null){
               throw new  Exception();
            }

        	if (!entidadGestoraGestion.equals(entidadGestoraUsuario)){
        		return false;
        	}
    		return true;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.ifOcultarEntidadGestora ",e);
			}
			throw (e);

		}
	}

	/**
	 * Comprueba si la entidad gestora indicada coincide con la del usuario
	 *
	 * @param entidadGestoraGestion
	 * @return
	 */
	public static boolean comparaCodigoEntiGesUsuario(String entidadGestoraGestion)throws SicasException{
		try {
            // The user's entity is read from the sicas.usuario.entidadGestora system property. If
            // the property is not set, a SicasException is thrown rather than returning false.
            String  entidadGestoraUsuario = System.getProperty("sicas.usuario.entidadGestora");
            if(entidadGestoraGestion == null || entidadGestoraUsuario == null){
               throw new  Exception();
            }
        	if (!entidadGestoraGestion.equals(entidadGestoraUsuario)){
        		return false;
        	}
    		return true;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.validaEmparejamiento ",e);
			}
			throw new SicasException(e.getMessage());

		}
	}

	/**
	 *
	 * @param tipoEmparejamiento
	 * @return
	 */
	public static boolean ifMostrarTitulacion(String tipoEmparejamiento) throws SicasException{
		// A null type is an error; only "T" shows the qualification.
		if (tipoEmparejamiento != null ) {
			if ("T".equals(tipoEmparejamiento)) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			if (Debug.isErrorEnabled() ) {
				Debug.error("Excepci\u00f3n capturada en ifMostrarTitulacion(). El tipo de emparejamiento es nulo.");
			}
			throw new SicasException();

		}


	}


	/**
	 *
	 * @param st
	 */
	public static void rellenaValoresPorDefecto(SiThinlet st){
		try {
			String comunidadOfe = new String();
			String anioRegistro = new String();
			// If the region or the year cannot be filled, it is only logged as a message. The form
			// is left partly filled and no error is raised.
			try{
				Fecha fechaSistema = new Fecha();
				comunidadOfe = System.getProperty("sicas.codigo.comunidad");
				st.rellenaInput("CAM_OFE_COD_AUT",comunidadOfe);
				anioRegistro=String.valueOf(fechaSistema.getAgno());
				st.rellenaInput("CAM_OFE_ANO_REG", anioRegistro);
			}
			catch (Exception ex){
				if (Debug.isMensajeEnabled()){Debug.mensaje("ENTRA EN EL CATCH DE LA FECHA");}
			}
		} catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.rellenaValoresPorDefecto ",e);
			}
		}

	}

	/**
	 * Método que comprueba que se dan los condiciones necesarias para poder compartir
	 * la gestión de la oferta con el centro del usuario.
	 * <li>La situación de la oferta debe permitirlo</li>
	 * <li>El tipo de la oferta debe permitirlo</li>
	 * <li>Debe ser de nuestra C.A. o delegada desde nuestra C.A. a otra.</li>
	 * @param oInfoError InfoError donde se guardarán los errores
	 * @param ofe InfoOfe La InfoOfe que se quiere compartir la gestión.
	 * @return true si es válida la compartición de la gestión.
	 * @throws SicasException
	 */
	public static boolean validaCompartirGestion(InfoError oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		String sSitOfe = new String();
		String sTipoOfe = new String();
		try{

			sSitOfe = (String) ofe.get("CAM_OFE_COD_SIT_OFE");
			sTipoOfe = (String)  ofe.get("CAM_OFE_TIP_OFE");

			//La situación de oferta debe ser 03, 04 o 05
			if( ! validaCompartirGestionSitOfe(oInfoError,sSitOfe)){return false;}

			//El tipo de oferta debe ser A, M, C, P, B o Q
            isOK &= validaCompartirGestionTipoOfe(oInfoError,sTipoOfe);

			//La oferta debe ser propia o estar delegada desde nuestra CA a otra
			isOK &= validaCompartirGestionEstadoOfe(oInfoError,ofe);

			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaCompartirGestion()",e);}
				throw new SicasException("Excepci\u00f3n en ValidacionesOfe.validaCompartirGestion()",e);
		}
	}

	/**
	 * Método que comprueba si el tipo de oferta es válido para compartir su gestión.
	 * @param oInfoError
	 * @param sTipoOfe
	 * @return
	 * @throws Exception
	 */
	public static boolean validaCompartirGestionTipoOfe(InfoError oInfoError,String sTipoOfe) throws Exception{

		if(sTipoOfe != null){
            if ("A".equals(sTipoOfe)||
            	"M".equals(sTipoOfe)||
				"C".equals(sTipoOfe)||
				"P".equals(sTipoOfe)||
				"B".equals(sTipoOfe)||
				"Q".equals(sTipoOfe)) { return true;}
            else{oInfoError.addError("CAM_OFE_TIP_OFE","EROFE0064");return false;}
		}
		else {
				 if(Debug.isErrorEnabled()) {
				 Debug.error("Excepci\u00f3n capturada en validaCompartirGestionTipoOfe()");}
				 throw new Exception();
		}


	}

	/**
	 * Método que comprueba si la situación de oferta es válida para compartir su gestión.
	 * @param oInfoError
	 * @param sSitOfe
	 * @return
	 * @throws Exception
	 */
	public static boolean validaCompartirGestionSitOfe(InfoError oInfoError,String sSitOfe) throws Exception{

		if(sSitOfe != null){
            if ("03".equals(sSitOfe)||
            	"04".equals(sSitOfe)||
				"05".equals(sSitOfe)) { return true;}
            else{ oInfoError.addError("CAM_OFE_COD_SIT_OFE","EROFE0063");return false;}
		}
		else {
				 if(Debug.isErrorEnabled()) {
				 Debug.error("Excepci\u00f3n capturada en validaCompartirGestionSitOfe()");}
				 throw new Exception();
		}


	}


	/**
	 * Método que comprueba si el estado de oferta es válida para compartir su gestión.
	 * @param oInfoError
	 * @param ofe InfoOfe La InfoOfe que se quiere compartir la gestión.
	 * @return
	 */
	public static boolean validaCompartirGestionEstadoOfe(InfoError oInfoError, InfoOfe ofe){
	// An offer delegated from another region is accepted as well as one of our own. An error is
	// recorded only when it is delegated to another region; any other non-own state returns false
	// without an error.
	if ( ofe.isOfertaDeCA() ||  ofe.isDelegadaDesdeCA()){return true ;}
            else{
            if (ofe.isDelegadaAOtraCA()) {oInfoError.addError("CAM_OFE_EST_OFE","EROFE0061");}
            }
            return false;
	}


	/**
	 * Valida si es posible conclusionar la ofer es posible
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */
	public static boolean validaConclusionCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		String sSitOfe = new String();

		try{
			// The value read from CAM_ERR is not used by the checks below.
			sSitOfe = (String) ofe.get("CAM_ERR");

			// The active search check adds its own error and returns true when a search is active,
			// so the result is negated. Both checks always run, so the user sees every error.
			isOK &= ! isProcesoBusquedaActivo( oInfoError,  ofe);
			isOK &=  isOfertaCA( oInfoError,  ofe);



			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaConclusionCliente()",e);
			}
			throw new SicasException(e.getMessage());
		}

	}

	/**
	 * Valida si es posible conclusionar la ofer es posible
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return boolellano indicando si se puede o no conclsionar con error
	 */
	public static boolean validaConclusionErrorCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		try{

			isOK &= ! isProcesoBusquedaActivo( oInfoError,  ofe);
			isOK &=  isOfertaCA( oInfoError,  ofe);
			return isOK;

		}
		catch (Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaConclusionErrorCliente()",e);}
				throw new SicasException("Excepci\u00f3n en ValidacionesOfe.validaConclusionErrorCliente()",e);
		}

	}

	/**
	 * Valida si es posible la baja de la oferta por el centro
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return si es posible o no la baja de la oferta
	 */
	public static boolean validaBajaCliente(InfoError  oInfoError, InfoOfe ofe) throws SicasException{
		boolean isOK = true;
		try{
			isOK &=  isOfertaCA( oInfoError,  ofe);
			return isOK;
		}
		catch(Exception e) {
			if(Debug.isErrorEnabled()) {
				Debug.error("Excepci\u00f3n capturada en ValidacionesOfe.validaBajaCliente()",e);}
				throw new SicasException("Excepcion en ValidacionesOfe.validaBajaCliente()",e);
		}

	}

	/**
	 * Valida si un proceso de Localizacion de Proceso Activo existe para una oferta
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */
	public static boolean isProcesoBusquedaActivo(InfoError  oInfoError, InfoOfe ofe) {
		// Returns true when the offer has an active candidate search, after adding EROFE0075.
		boolean isError = true;

		if ( ! ofe.isProcesoBusquedaCandidatos()){return false;}

		oInfoError.addError("CAM_OFE_IND_PBA","EROFE0075");
		return isError;
	}

	/**
	 * Valida si es cualquiera de las tres posibilidades para poder modificar la oferta por parte del centro
	 *
	 * @param oInfoError
	 * @param ofe
	 * @return
	 */

	public static boolean isOfertaCA(InfoError  oInfoError, InfoOfe ofe) {
		// Unlike the shared-management check, delegation in either direction is rejected here,
		// each with its own error code.
		if (ofe.isOfertaDeCA()) {return true;}
		else if (ofe.isDelegadaAOtraCA()){oInfoError.addError("CAM_OFE_EST_OFE","EROFE0061");}
		else if (ofe.isDelegadaDesdeCA()){oInfoError.addError("CAM_OFE_EST_OFE","EROFE0062");}
		return false;
	}

	/**
	 * Valida si un  oferta es difundible o no
	 */
	public static boolean isOfertaDifundible(SiThinlet si, InfoOfe oferta, InfoError error)throws Exception {
		boolean isOK = true;
		try {
			//Comprobamos que no haya un proceso de búsqueda activo
			if ( oferta.isProcesoBusquedaCandidatos()) {
				error.addError("IROFE0013");
				isOK = false;
			}

			//Si la ofertas es compartida con otra CA no se puede difundir
			if(oferta.isDelegadaAOtraCA()){
				error.addError("IROFE0012");
				isOK = false;
			}


			//Se comprueba que no se hayan alcanzado el número máximo de difusiones autonómicas
			Map hValores = si.getTablasValores().getElementos("MEDIDIFUAU","CAM_OFE_MED_DIF_AUT");

			int _nMaxDifusionesAutonomicas = hValores.keySet().size();
			int _nNumDifusionesAutonomicas = oferta.getDifusionesAutonomicas().size();

			// The limit counts as reached only when the offer already has as many regional
			// diffusions as there are entries in table MEDIDIFUAU, and either key "1" is absent
			// from that table or the offer already has a state-wide diffusion on the server date.
			// With 3 table entries, 3 existing diffusions and key "1" present, the error is raised
			// only if isDifusionEstatal is true.
			if ((_nMaxDifusionesAutonomicas <= _nNumDifusionesAutonomicas) && (!hValores.containsKey("1") || oferta.isDifusionEstatal(si.fechaServidor)) ){
				error.addError("IROFE0017");
				isOK = false;
			}

			//Control del número de candidatos vinculados a la oferta
			String _sIndControlCandVinculados = si.getTablasValores().getValor("OFE_IND_CON_NUM_CAN_VIN");

			if("S".equalsIgnoreCase(_sIndControlCandVinculados)){

				int _nNumCandidatosVinculados = 0;
				int _nNumMaxCandidatosSolicitados = 0;
				int _nNumCandidatosOferta = 0;
				int _nNumCandidatosDescartados = 0;
				int _nNumCandidatosRechazados = 0;
				int _nNumCandidatosDNMAP = 0;
				int _nNumCVsPuesto = 0;
				int _nNumPuestosExistentes = 0;

				InfoProceso tmpIp = new InfoProceso("OFE","DIFUSION_AUTONOMICA",null,"consultaRelOfeDem",si.getTablasValores());
				HashMap hDatosInput = new HashMap();

				//Rellenamos el input y procesamos la búsqueda para conocer el número de candidatos rechazados.
				tmpIp.getDatos().clear();
				hDatosInput.clear();
				ArrayList aIdOferta = new ArrayList();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				ArrayList aTipoResultado = new ArrayList();
				aTipoResultado.add("21");
				aTipoResultado.add("22");
				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(4),aTipoResultado);
				tmpIp.addDatos(hDatosInput);

				// procesarPeticion returns the processed InfoProceso; any error message turns into
				// an exception, so no partial count is used.
				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				// A null count leaves the value at 0 rather than failing.
				String strNumCandRech = (String) tmpIp.getDatos(0);
				if(strNumCandRech != null){
					_nNumCandidatosRechazados = Integer.parseInt(strNumCandRech);
				}

				//Procesamos de nuevo la búsqueda para conocer el número de candidatos DNMAP.
				tmpIp.getDatos().clear();
				hDatosInput.clear();
				aIdOferta = new ArrayList();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				ArrayList aTipoSituacion = new ArrayList();
				aTipoSituacion.add("07");
				aTipoResultado = new ArrayList();
				aTipoResultado.add("12");
				aTipoResultado.add("13");
				aTipoResultado.add("14");
				aTipoResultado.add("15");
				aTipoResultado.add("16");
				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(2),aTipoSituacion);
				hDatosInput.put(String.valueOf(4),aTipoResultado);
				tmpIp.addDatos(hDatosInput);

				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				String strNumCandDnmap = (String) tmpIp.getDatos(0);
				if(strNumCandDnmap != null){
					_nNumCandidatosDNMAP = Integer.parseInt(strNumCandDnmap);
				}

				_nNumCandidatosDescartados = _nNumCandidatosRechazados + _nNumCandidatosDNMAP;


				//Procesamos de nuevo la búsqueda para conocer el número de candidatos de la oferta.
				tmpIp.getDatos().clear();
				// Key 4 (result types) is not set again here, so the clear on hDatosInput is
				// needed to drop the result types of the DNMAP query from this count.
				hDatosInput.clear();
				aIdOferta.clear();
				aIdOferta.add(oferta.get("CAM_OFE_IDE_OFE_BDA"));
				aTipoSituacion.clear();
				aTipoSituacion.add("02");
				aTipoSituacion.add("04");
				aTipoSituacion.add("03");
				aTipoSituacion.add("05");
				aTipoSituacion.add("10");
				aTipoSituacion.add("06");
				aTipoSituacion.add("09");
				aTipoSituacion.add("11");

				hDatosInput.put(String.valueOf(1),aIdOferta);
				hDatosInput.put(String.valueOf(2),aTipoSituacion);
				tmpIp.addDatos(hDatosInput);

				tmpIp = (InfoProceso)si.procesarPeticion(tmpIp,"Intermediacion");

				if(!tmpIp.getMapaMsgErrores().isEmpty()){
					throw new Exception();
				}

				String strNumCandOfe = (String) tmpIp.getDatos(0);
				if(strNumCandOfe != null){
					_nNumCandidatosOferta = Integer.parseInt(strNumCandOfe);
				}

				// Linked candidates are the offer's candidates minus those discarded (rejected
				// plus DNMAP). For example, 20 on the offer, 3 rejected and 2 DNMAP gives 15
				// linked.
				_nNumCandidatosVinculados = _nNumCandidatosOferta - _nNumCandidatosDescartados;
				// Integer.parseInt throws NumberFormatException on a non-numeric value, which is
				// logged and rethrown by the outer catch.
				_nNumCVsPuesto = Integer.parseInt( oferta.get("CAM_OFE_NUM_CVS_PUE") != null ? (String)oferta.get("CAM_OFE_NUM_CVS_PUE"): "0" );
				_nNumPuestosExistentes = Integer.parseInt( oferta.get("CAM_OFE_NUM_PUE_GES") != null ? (String)oferta.get("CAM_OFE_NUM_PUE_GES"): "0" );

				// The maximum is CVs per post times posts under management; missing fields count
				// as "0". For example, 5 CVs and 3 posts allow 15, so 15 linked candidates already
				// reach the limit and raise IROFE0014. If either field is missing, the maximum is
				// 0 and the check always fails.
				_nNumMaxCandidatosSolicitados = _nNumCVsPuesto * _nNumPuestosExistentes;

				if (_nNumCandidatosVinculados < _nNumMaxCandidatosSolicitados) {
					isOK &= true;
        		}
				else {
					error.addError("IROFE0014");
					isOK = false;

				}


			}else{

				isOK &= true;

			}


		}catch(Exception e)  {
			if(Debug.isErrorEnabled()) {
				Debug.error("Execption en ValidacionesOfe.isOfertaDifundible ",e);
			}
			throw e;
		}


		return isOK;

}
    /*
     * Métodos para validar las listas de tipo de centros, entidades supramunicipales y entidades gestoras.
     */


	/**
	 * Método para validar el registro de tipo de centros
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param tipoCentro String con el tipo de centro seleccionado
	 * @param listaTiposCentro Lista con los tipos de centro ya rellenos
	 * @return boolean indicando si el tipo de centro se puede registar en la lista.
	 */
	public static boolean validaRegistroTiposCentro(InterfaceInfoProceso ip, InterfaceTV oTV,
														   String tipoCentro,List listaTiposCentro){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamTipoCentro = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamTipoCentro = "CAM_OFE_TIP_CEN_GES_COM";
        }else {
            sCamTipoCentro = "CAM_OFE_TIP_CEN";
        }

		//Comprobamos que viene rellenado el tipo de centro
		if (tipoCentro == null){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que el tipo de centro está en su correspondiente tabla de valores
		if(tipoCentro != null && (!ValidaClienteReglas.validaLista(oTV,"TIPENTGEST",tipoCentro,sCamTipoCentro))){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que el tipo de centro no haya sido registrado con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamTipoCentro);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamTipoCentro,tipoCentro);

		// A duplicate is a list entry whose value for this field equals the new value.
		if(UtilesClienteReglas.existeRegistro(listaTiposCentro,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamTipoCentro,"EROFE0147");
			isOK = false;
		}


		return isOK;
	}

	/**
	 * Método para validar el registro de entidades supramunicipales
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param entSupramun String con la entidad supramunicipal seleccionada
	 * @param listaEntSupramun Lista con las entidades supramunicipales ya rellenas
	 * @return boolean indicando si la entidad supramunicipal se puede registar en la lista.
	 */
	public static boolean validaRegistroEntidadesSupramunicipales(InterfaceInfoProceso ip, InterfaceTV oTV,String entSupramun,List listaEntSupramun){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamEntidadSupra = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamEntidadSupra = "CAM_OFE_SPR_GES_COM";
        }else {
            sCamEntidadSupra = "CAM_OFE_SPR_DIF_AUT";
        }


		//Comprobamos que viene rellenada la entidad supramunicipal
		if (entSupramun == null){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que la entidad supramunicipal está en su correspondiente tabla de valores
		if(entSupramun != null && (!ValidaClienteReglas.validaLista(oTV,"TAYCOMAR",entSupramun,sCamEntidadSupra))){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que la entidad supramunicipal no haya sido registrada con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamEntidadSupra);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamEntidadSupra,entSupramun);

		if(UtilesClienteReglas.existeRegistro(listaEntSupramun,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamEntidadSupra,"EROFE0136");
			isOK = false;
		}

		return isOK;
	}


	/**
	 * Método para validar el registro de entidades gestoras
	 * @param ip InterfaceInfoProceso que está lanzando la validación.
	 * @param oTV InterfaceTV con las tablas de valores.
	 * @param entGestora String con la entidad gestora seleccionada
	 * @param listaEntGestoras Lista con las entidades gestoras ya rellenas
	 * @return boolean indicando si la entidad gestora se puede registar en la lista.
	 */
	public static boolean validaRegistroEntidadesGestoras(InterfaceInfoProceso ip, InterfaceTV oTV,String entGestora,List listaEntGestoras){
		boolean isOK = true;
        String proceso = ip.getProceso();
        String sCamEntGes = new String();

        //Seleccionamos el campo con el que se está trabajando
        if (proceso.equals("COMPARTIR_GESTION")) {
            sCamEntGes = "CAM_OFE_COD_ENT_GES_GES_COM";
        }else {
            sCamEntGes = "CAM_OFE_COD_ENT_GES_DIF";
        }

		//Comprobamos que viene rellenada la entidad gestora
		if (entGestora == null){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0002");
			isOK = false;
		}

		//Comprobamos que la entidad gestora está en su correspondiente tabla de valores
		if(entGestora != null && (!ValidaClienteReglas.validaLista(oTV,"ENTIGEES",entGestora,sCamEntGes))){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0003");
			isOK = false;
		}

		//Comprobamos que la entidad gestora no haya sido registrada con anterioridad
		java.util.ArrayList claves = new java.util.ArrayList();
		claves.add(sCamEntGes);
		HashMap tmpHM = new HashMap();
		tmpHM.put(sCamEntGes,entGestora);

		if(UtilesClienteReglas.existeRegistro(listaEntGestoras,claves,tmpHM)){
			ip.getMapaMsgErrores().addError(sCamEntGes,"EROFE0148");
			isOK = false;
		}
		return isOK;
	}



}
