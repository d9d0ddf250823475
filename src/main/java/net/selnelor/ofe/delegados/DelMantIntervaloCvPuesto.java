/*
 * Backs a maintenance screen for intervals that tie a range of positions (lower and upper bound)
 * to a minimum and maximum count of CVs, letting the user query, add, modify and delete them
 * through a shared dialog. Each server action builds an InfoProceso, fills it with panel data,
 * sends it through procesarPeticion on "Intermediacion", and treats the list in slot 0 of the
 * reply as the full current set of intervals. That list is cached in a field and redrawn into the
 * table, filtered by the last query criteria and sorted by the user's chosen column. The cached
 * list and the id of the row being edited are both read by the validation, so a query should run
 * before an add or modify for the overlap check to see existing rows. Protected hooks let
 * subclasses change process codes, the panel name and extra request data.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.obj.InfoProceso;

public class DelMantIntervaloCvPuesto implements InterfaceAcciones
{   
	protected SiThinlet sithinlet = null;

	/**
	 * Last interval list returned by the server; the overlap check in validarIntervalo compares
	 * against it and is skipped while it is null or empty.
	 */
	private ArrayList arlIntervalosBD = null;
	/**
	 * Query bounds saved by consultarIntervalos and reused to filter the table after add, modify
	 * and delete; null means no bound was given.
	 */
	private String sPuestosDesdeCriterios = null;
	private String sPuestosHastaCriterios = null;
	/**
	 * Id of the row opened for editing, or null when adding; validarIntervalo skips the cached row
	 * with this id so an interval does not clash with itself.
	 */
	private String sIdIntervaloAModificar = null;
	
	protected SiThinlet getSiThinlet() {
		return sithinlet;
	}
	
	public DelMantIntervaloCvPuesto(SiThinlet st)
	{
		sithinlet = st;
	}

	/**
	 * Also serves as the reset path for cancelar, wiping the screen and every cached value, so the
	 * next add or modify validates against an empty cache until a new query runs.
	 */
	public void iniciaProceso()
	{
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Antes de formatearPantalla... ");
		sithinlet.formatearPantalla(getNombrePanelPrincipal());
		inicializaVbles();
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Despues de formatearPantalla... ");
	}

	public void consultarIntervalos() {
		InfoProceso ip = getIipconsulta();
		try {
			HashMap hPantalla = (HashMap)sithinlet.recuperaPanel(getNombrePanelPrincipal());
			if (Debug.isMensajeEnabled()) Debug.mensaje( this, "LOS CRITERIOS, hCriteriosConsulta: ", hPantalla );
			
			// Invalid criteria skip the request, but the error button check below still runs so
			// the range message is shown.
			if (validarCriterios(ip, hPantalla)){
				
				// Criteria are stored before the request, so even a query with no results changes
				// the filter later used by add, modify and delete.
				sPuestosDesdeCriterios = (String)hPantalla.get("CAM_OFE_RAN_PUE_GES_DES"); 
				sPuestosHastaCriterios = (String)hPantalla.get("CAM_OFE_RAN_PUE_GES_HAS"); 
				
				completaDatosAdicionales(hPantalla); 
				ip.addDatos(hPantalla); 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de Mantenimiento de intervalos.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Despues de procesar la petición de Mantenimiento de intervalos."); 

				// An empty or null reply leaves the previous cache and table rows untouched rather
				// than clearing them.
				ArrayList arlDatosConsulta =  (ArrayList)ip.getDatos(0);
				
				if (arlDatosConsulta != null && !arlDatosConsulta.isEmpty()) { 
					arlIntervalosBD = arlDatosConsulta;

					sithinlet.ocultarComp("btn_ERRORES");
					
					// Fills the table with only the rows inside the criteria, then reapplies the
					// user's sort because the table was just rebuilt.
					mostrarDatosCumplenCriterios(arlDatosConsulta, sPuestosDesdeCriterios, sPuestosHastaCriterios);
					this.ordenarTabla("AGR_OFE_ENT_CUR");
				}
			}
			if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				sithinlet.verMsjError();
		
		} catch (Exception ex) {
			// Any failure, including a non-numeric criterion, is reported as the generic error
			// code on the same InfoProceso.
			ex.printStackTrace(); 
			ip.getMapaMsgErrores().addError("EROFE0005"); 
			if (sithinlet.verBotonErrores("btn_ERRORES", ip))
				sithinlet.verMsjError(); 
		}
	}
	
	
	public void iraAltaIntervalo(){
		// Clearing the edit id makes validarIntervalo check the new range against every cached
		// interval.
		sIdIntervaloAModificar = null;
		
		sithinlet.ocultarComp("btn_ERRORES");
		sithinlet.abrirDialogo("dlgofemantintcvpuesto");
		sithinlet.ocultarComp("btn_MODIFICAR");
		// The four dialog fields are marked mandatory, which sithinlet.estaCompleto later checks
		// before any numeric validation.
		sithinlet.obligar("CAM_OFE_RAN_INF_PUE_GES"); 
		sithinlet.obligar("CAM_OFE_RAN_SUP_PUE_GES"); 
		sithinlet.obligar("CAM_OFE_VAL_MIN_CVS_PER"); 
		sithinlet.obligar("CAM_OFE_VAL_MAX_CVS_PER"); 
	}
	
	public void iraModificarIntervalo(){
		// This InfoProceso is only a carrier for error messages; no request is sent from this
		// method.
		InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
		try{
			HashMap hDatosIntervalo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_ENT_CUR"); 
			if (hDatosIntervalo != null && !hDatosIntervalo.isEmpty()){
				// The id is kept so the later modify validation can exclude this same row from the
				// overlap check.
				sIdIntervaloAModificar = (String)hDatosIntervalo.get("CAM_OFE_ID_INT_CV_PUE");  
				sithinlet.ocultarComp("btn_ERRORES");
				sithinlet.abrirDialogo("dlgofemantintcvpuesto");
				sithinlet.rellenaPanel("dlgofemantintcvpuesto", hDatosIntervalo);
				sithinlet.ocultarComp("btn_ANADIR");
				sithinlet.obligar("CAM_OFE_RAN_INF_PUE_GES"); 
				sithinlet.obligar("CAM_OFE_RAN_SUP_PUE_GES"); 
				sithinlet.obligar("CAM_OFE_VAL_MIN_CVS_PER"); 
				sithinlet.obligar("CAM_OFE_VAL_MAX_CVS_PER"); 
			}
			else {
				// With no table row selected the dialog is not opened and a selection error is
				// shown instead.
				ip.getMapaMsgErrores().addError("EROFE0140");
				if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
					sithinlet.verMsjError(); 
			}
		}	
		catch(Exception ex){
			ip.getMapaMsgErrores().addError("EROFE0005");  
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		}
	}
	
	
	public void limpiar(String sPanel){
		try{
			sithinlet.ocultarComp("btn_ERRORES");
			// Only the two known panel names clear fields; any other name just hides the error
			// button.
			if ("fic_FIL_MAN_INT_CVS_PUE".equals(sPanel)){
				sithinlet.limpiar("CAM_OFE_RAN_PUE_GES_DES", true);
				sithinlet.limpiar("CAM_OFE_RAN_PUE_GES_HAS", true);
			}
			else if ("dlgofemantintcvpuesto".equals(sPanel)){
				sithinlet.limpiar("CAM_OFE_RAN_INF_PUE_GES", true);
				sithinlet.limpiar("CAM_OFE_RAN_SUP_PUE_GES", true);
				sithinlet.limpiar("CAM_OFE_VAL_MIN_CVS_PER", true);
				sithinlet.limpiar("CAM_OFE_VAL_MAX_CVS_PER", true);
			}
			
		}
		catch (Exception ex) {
			InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
			ip.getMapaMsgErrores().addError("EROFE0005");  
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		}
	}
	
	/**
	 * Sends a new interval; the dialog closes only when the server returns a non-empty list,
	 * otherwise it stays open with the error shown.
	 */
	public void altaIntervalo(){
		InfoProceso ip = getIipAlta();
		try {
			HashMap hDatosDialogo = (HashMap)sithinlet.recuperaPanel("dlgofemantintcvpuesto"); 

			if (validarIntervalo(ip, hDatosDialogo)){
				completaDatosAdicionales(hDatosDialogo); 
				ip.addDatos(hDatosDialogo); 
				
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de Alta en el Mantenimiento de intervalos.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Despues de procesar la petición de Alta en el Mantenimiento de intervalos."); 

				ArrayList arlDatos = (ArrayList)ip.getDatos(0);
				if (arlDatos != null && !arlDatos.isEmpty()){
					sithinlet.ocultarComp("btn_ERRORES");
					cierraDialogo("dlgofemantintcvpuesto");
					// The returned list replaces the cache, so later overlap checks include the
					// interval just added.
					arlIntervalosBD = arlDatos;

					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "De datos tras el alta me viene arlIntervalosBD: ", arlIntervalosBD);
					mostrarDatosCumplenCriterios(arlDatos, sPuestosDesdeCriterios, sPuestosHastaCriterios);
					this.ordenarTabla("AGR_OFE_ENT_CUR");
				}
				else {
					// A null or empty reply is treated as failure, even though validation passed.
					ip.getMapaMsgErrores().addError("EROFE0005");
				}
			}
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		} 
		catch (Exception e){ 
			ip.getMapaMsgErrores().addError("EROFE0005"); 
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		}
	}
	
	
	public void modificarIntervalo(){
		InfoProceso ip = getIipModificar();
		try {
			HashMap hDatosDialogo = (HashMap)sithinlet.recuperaPanel("dlgofemantintcvpuesto"); 
			// Marks the dialog data with state "1" before validation and sending.
			hDatosDialogo.put("CAM_ESTADO", "1");
			
			if (validarIntervalo(ip, hDatosDialogo)){
				completaDatosAdicionales(hDatosDialogo); 
				ip.addDatos(hDatosDialogo); 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Los datos que paso al servidor: ", hDatosDialogo);
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de modificación del Mantenimiento de intervalos.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Despues de procesar la petición de modificación del Mantenimiento de intervalos."); 

				ArrayList arlDatos = (ArrayList)ip.getDatos(0);
				if (arlDatos != null && !arlDatos.isEmpty()){
					sithinlet.ocultarComp("btn_ERRORES");
					cierraDialogo("dlgofemantintcvpuesto");
					arlIntervalosBD = arlDatos;

					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "De datos tras la modificación me viene arlIntervalosBD: ", arlIntervalosBD);
					mostrarDatosCumplenCriterios(arlDatos, sPuestosDesdeCriterios, sPuestosHastaCriterios);
					this.ordenarTabla("AGR_OFE_ENT_CUR");
				}
				else
					ip.getMapaMsgErrores().addError("EROFE0005");
			}
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		} 
		catch (Exception e)
		{ 
			ip.getMapaMsgErrores().addError("EROFE0005"); 
			
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		}
	}
	
	/**
	 * Deletes the selected row; unlike add and modify, the reply list is stored and drawn without
	 * checking whether it is empty.
	 */
	public void borrarIntervalo(){
		InfoProceso ip = getIipBorrar();
		try{
			HashMap hDatosIntervalo = (HashMap)sithinlet.getElementoSeleccionado("AGR_OFE_ENT_CUR");
			// A selected but empty map matches neither branch, so nothing is sent and no message
			// appears.
			if (hDatosIntervalo != null && !hDatosIntervalo.isEmpty()){
				
				completaDatosAdicionales(hDatosIntervalo); 
				ip.addDatos(hDatosIntervalo); 
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO)Antes de procesar la petición de borrado del Mantenimiento de intervalos.");
				ip = (InfoProceso)sithinlet.procesarPeticion(ip, "Intermediacion");
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "(DELEGADO) Despues de procesar la petición de borrado del Mantenimiento de intervalos."); 

				ArrayList arlDatos = (ArrayList)ip.getDatos(0);
				
				sithinlet.ocultarComp("btn_ERRORES");
				
				arlIntervalosBD = arlDatos;
				mostrarDatosCumplenCriterios(arlDatos, sPuestosDesdeCriterios, sPuestosHastaCriterios);
				this.ordenarTabla("AGR_OFE_ENT_CUR");
				if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
					sithinlet.verMsjError(); 
			}
			else if (hDatosIntervalo == null){
				ip.getMapaMsgErrores().addError("EROFE0140");
				if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
					sithinlet.verMsjError(); 
			}
		}
		catch(Exception e){
			ip.getMapaMsgErrores().addError("EROFE0005"); 
			if (sithinlet.verBotonErrores("btn_ERRORES", ip)) 
				sithinlet.verMsjError(); 
		}
	}
	
	public void cierraDialogo(String dialogo){
		sithinlet.cerrarDialogo(dialogo);
	}
	
	public void insertarInfoTabla(String nombreDialogo){
		sithinlet.abrirDialogo(nombreDialogo);
	}
	
	public void cancelar(){
		iniciaProceso();
	}
	
	/**
	 * Returns false and records messages when the dialog is incomplete, a range is reversed, or
	 * the new position range overlaps a cached interval. Non-numeric values make Integer.parseInt
	 * throw, which is logged and passed to the caller's generic error handling.
	 */
	private boolean validarIntervalo(InterfaceInfoProceso ip, HashMap hDatosDialogo) throws Exception{
		
		boolean isOK = true;
		
		try {
			// If a mandatory field is empty, a popup with the framework's completeness message
			// replaces the per-field checks.
			if (sithinlet.estaCompleto("dlgofemantintcvpuesto")){
				String sRangoInferiorPuestosDialogo = (String)hDatosDialogo.get("CAM_OFE_RAN_INF_PUE_GES");
				String sRangoSuperiorPuestosDialogo = (String)hDatosDialogo.get("CAM_OFE_RAN_SUP_PUE_GES"); 
				String sNumeroMinimoCurriculumsDialogo = (String)hDatosDialogo.get("CAM_OFE_VAL_MIN_CVS_PER");
				String sNumeroMaximoCurriculumsDialogo = (String)hDatosDialogo.get("CAM_OFE_VAL_MAX_CVS_PER");
				
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ValidarIntervalo.sRangoInferiorPuestosDialogo: ", sRangoInferiorPuestosDialogo);
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ValidarIntervalo.sRangoSuperiorPuestosDialogo: ", sRangoSuperiorPuestosDialogo);
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ValidarIntervalo.sNumeroMinimoCurriculumsDialogo: ", sNumeroMinimoCurriculumsDialogo);
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "ValidarIntervalo.sNumeroMaximoCurriculumsDialogo: ", sNumeroMaximoCurriculumsDialogo);
				
				// Both order checks run independently, so a dialog with both ranges reversed gets
				// two messages.
				if (Integer.parseInt(sRangoInferiorPuestosDialogo) > Integer.parseInt(sRangoSuperiorPuestosDialogo)){
					isOK = false;
					ip.getMapaMsgErrores().addError("CAM_OFE_RAN_INF_PUE_GES", "EROFE0221"); 
				}
				if (Integer.parseInt(sNumeroMinimoCurriculumsDialogo) > Integer.parseInt(sNumeroMaximoCurriculumsDialogo)){
					isOK = false;
					ip.getMapaMsgErrores().addError("CAM_OFE_VAL_MIN_CVS_PER", "EROFE0222");
				}
				if (Debug.isMensajeEnabled()) Debug.mensaje(this, "arlIntervalosBD: ", arlIntervalosBD); 
				if (arlIntervalosBD != null && !arlIntervalosBD.isEmpty()){ 
					for (int i = 0; i < arlIntervalosBD.size(); i++){
						HashMap hDatosIntervalo = (HashMap)arlIntervalosBD.get(i); 
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Elemento a comparar: ", hDatosIntervalo.toString());
						if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Intervalo que se está modificando: ", sIdIntervaloAModificar);
						String sRangoInferiorPuestos = (String)hDatosIntervalo.get("CAM_OFE_RAN_INF_PUE_GES"); 
						String sRangoSuperiorPuestos = (String)hDatosIntervalo.get("CAM_OFE_RAN_SUP_PUE_GES"); 
		
						// Two ranges overlap when the new one starts or ends at or after the
						// existing lower bound and also starts or ends at or before the existing
						// upper bound. Existing 10–20 against new 15–25: 15>=10 and 15<=20,
						// rejected; new 5–25: 25>=10 and 5<=20, rejected; new 25–30: neither 25
						// nor 30 is <=20, accepted; new 1–5: neither bound is >=10, accepted.
						if (!hDatosIntervalo.get("CAM_OFE_ID_INT_CV_PUE").equals(sIdIntervaloAModificar)){
							//Comparar con los datos de tabla
							if ((Integer.parseInt(sRangoInferiorPuestosDialogo) >= Integer.parseInt(sRangoInferiorPuestos) ||
									Integer.parseInt(sRangoSuperiorPuestosDialogo) >= Integer.parseInt(sRangoInferiorPuestos)) &&
									(Integer.parseInt(sRangoInferiorPuestosDialogo) <= Integer.parseInt(sRangoSuperiorPuestos) ||
									Integer.parseInt(sRangoSuperiorPuestosDialogo) <= Integer.parseInt(sRangoSuperiorPuestos))){
										
								isOK = false;
								// Setting the index to the size ends the loop at the first clash,
								// so only one overlap message is added.
								i = arlIntervalosBD.size();
								ip.getMapaMsgErrores().addError("CAM_OFE_RAN_INF_PUE_GES", "EROFE0219"); 
							}
						}
					}
				}
			}
			else{
				String sError = sithinlet.getMensajeCompleto();
				sithinlet.verMsjEmergente(sError);
				isOK = false;
			}
		}
		catch (Exception e)
	    {
	      if (Debug.isMensajeEnabled()) Debug.mensaje( this, "Excepción capturada en validarIntervalo()" );
	      throw e;
	    }
		
		return isOK;
	}
	
	/**
	 * Only checks order when both bounds are present; a missing bound passes, and equal bounds are
	 * allowed.
	 */
	private boolean validarCriterios(InterfaceInfoProceso ip, HashMap hPantalla) throws Exception{
		
		boolean isOK = true;
		try{
			String sRangoInferior = (String)hPantalla.get("CAM_OFE_RAN_PUE_GES_DES"); 
			String sRangoSuperior = (String)hPantalla.get("CAM_OFE_RAN_PUE_GES_HAS"); 
			
			if (sRangoInferior != null && sRangoSuperior != null){
				isOK = isOK & (Integer.parseInt(sRangoInferior) <=  Integer.parseInt(sRangoSuperior));
				if (!isOK){ 
					ip.getMapaMsgErrores().addError("CAM_OFE_RAN_PUE_GES_DES", "EROFE0220");
					if (Debug.isMensajeEnabled()) Debug.mensaje(this, "validarCriterios vale: " + isOK);
				}
			}
		}
		catch (Exception e)
	    {
	      if (Debug.isMensajeEnabled()) Debug.mensaje(this, "Excepción capturada en validarCriterios()");
	      throw e;
	    }
		
		return isOK;
	}
	
	/**
	 * The sort column comes from the combo and the order value is 1 unless the check box is
	 * ticked, in which case it is 0.
	 */
	public void ordenarTabla(String nombreTabla) {
		String nombreCampo = "";
		int orden = Integer.parseInt("1");
		
		nombreCampo = getSiThinlet().recuperaCombo("CAM_OFE_MAN_ORD_RES");
		if (getSiThinlet().activadoCheck("chk0_CAM_OFE_TAB"))
			orden = Integer.parseInt("0");
		
		getSiThinlet().ordenaTabla(nombreTabla, orden, nombreCampo);
	}
	
	
	/**
	 * Clears the table and adds only the intervals whose whole range lies inside the criteria
	 * bounds. With criteria 10–50: row 5–20 is dropped (5<10), row 10–50 is kept, row 30–60 is
	 * dropped (60>50); with only a lower bound of 10, row 30–60 is kept.
	 */
	private void mostrarDatosCumplenCriterios(ArrayList arlDatos, String sRangoInferiorCriterios, String sRangoSuperiorCriterios) throws Exception
  {
	 
	  try{
		  int iRangoInferiorCriterios = 0;
		  // Because -1 is the no-limit marker, an upper criterion entered as -1 also removes the
		  // upper limit.
		  int iRangoSuperiorCriterios = -1; //-1: sin límite superior (no se ha indicado hasta)
		  sithinlet.limpiar("AGR_OFE_ENT_CUR", true);
		  
		  // With no criteria at all, the whole list is loaded in one call instead of row by row.
		  if (sRangoInferiorCriterios == null && sRangoSuperiorCriterios == null){
			  sithinlet.rellenaTabla("AGR_OFE_ENT_CUR", arlDatos);
		  }
		  else{
			  if (sRangoInferiorCriterios != null)
				  iRangoInferiorCriterios = Integer.parseInt(sRangoInferiorCriterios);
			  
			  if (sRangoSuperiorCriterios != null)
				  iRangoSuperiorCriterios = Integer.parseInt(sRangoSuperiorCriterios);
			  
			  for (int i = 0; i < arlDatos.size(); i++){
				  HashMap hIntervalo = (HashMap)arlDatos.get(i);
				  String sRangoInferiorDeDatos = (String)hIntervalo.get("CAM_OFE_RAN_INF_PUE_GES");
				  String sRangoSuperiorDeDatos = (String)hIntervalo.get("CAM_OFE_RAN_SUP_PUE_GES");
				  
				  // A row's bounds are parsed here, so a non-numeric value aborts the redraw and
				  // reaches the caller's error handling.
				  if (Integer.parseInt(sRangoInferiorDeDatos) >= iRangoInferiorCriterios && ( 
						  iRangoSuperiorCriterios == -1 || Integer.parseInt(sRangoSuperiorDeDatos) <= iRangoSuperiorCriterios)) 
					  	sithinlet.addFilaTabla("AGR_OFE_ENT_CUR", hIntervalo);
			  }
		  }
	  }
	  catch(Exception e){
		  if (Debug.isMensajeEnabled()) Debug.mensaje( this, "Excepción capturada en isintervaloBorrable()" );
	      throw e;
	  }
  }
	
	
	/**
	 * Maps the main panel's logical name to its resource path; the key matches
	 * getNombrePanelPrincipal.
	 */
	public static Map getPaneles(){
		Map toReturn = new HashMap();
		toReturn.put("ofemantintcvporpuesto", "ofe/ofemantintcvporpuesto"); //Panel principal
		return toReturn;
	}

	/**
	 * Maps the shared add/modify dialog's name to its resource path.
	 */
	public static Map getDialogos(){
		Map toReturn = new HashMap();
		toReturn.put("dlgofemantintcvpuesto", "ofe/dialogos/dlgofemantintcvpuesto");
		return toReturn;
	}


	// METODOS SOBREESCRIBIBLES O COMPLETAR

	/** Permite a las subclases añadir datos adicionales a la petición.
	 * @param datos
	 */
	protected void completaDatosAdicionales(Map datos)
	{
	}
	
	// sobreescribible
	// especifica los parametros del infoproceso asociados a Consulta en el Mantenimiento de Intervalos
	protected InfoProceso getIipconsulta()
	{
		// Each getIip method builds a request for module "OFE" with a different operation name;
		// subclasses can override them to route the same flows elsewhere.
		return new InfoProceso("OFE","MANT_INTERVALO_CV_PUESTO",null,"",sithinlet.getTablasValores());
	}

	
	protected InfoProceso getIipAlta()
	{
		return new InfoProceso("OFE","ALTA_INTERVALO_CV_PUESTO",null,"",sithinlet.getTablasValores());
	}

	
	protected InfoProceso getIipModificar()
	{
		return new InfoProceso("OFE","MODIFICAR_INTERVALO_CV_PUESTO",null,"",sithinlet.getTablasValores());
	}

	
	protected InfoProceso getIipBorrar()
	{
		return new InfoProceso("OFE","BORRADO_INTERVALO_CV_PUESTO",null,"",sithinlet.getTablasValores());
	}

	
	
	protected String getNombrePanelPrincipal()
	{
		return "ofemantintcvporpuesto";
	}
	
	/**
	 * Called by iniciaProceso so a fresh screen starts with no cache, no criteria and no edit id.
	 */
	protected void inicializaVbles()
	{
		arlIntervalosBD = null;
		sPuestosDesdeCriterios = null;
		sPuestosHastaCriterios = null;
		sIdIntervaloAModificar = null;
	}


}
