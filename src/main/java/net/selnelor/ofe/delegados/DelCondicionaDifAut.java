package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;

public class DelCondicionaDifAut implements InterfaceOferta, InterfaceDifusionAutonomica {

	SiThinlet sithinlet = null;
	
	// Guarda el último proceso invocado; asignaTipoCampo lo consulta para distinguir "CONSULTAR".
	String procesoActual = null;
	
	/**
	 * Named flags so calls to asignaTipoCampo read as limpiar/activar/obligar rather than bare
	 * booleans.
	 */
	static final boolean ACTIVAR = true;
	static final boolean LIMPIAR = true;
	static final boolean OBLIGAR = true;
	
	/**
	 * Constructor de la clase
	 * @param st SiThinlet
	 */
	public DelCondicionaDifAut(SiThinlet st){
		sithinlet=st;
		procesoActual = null;
	}

	/**
	 * Método utilizado para que el formulario de campos de una alta de Difusión Autonómica
	 * tenga un comportamiento dinámico
	 * @param proceso String
	 */
	public void condicionaCamposDifusion(String proceso){
		// Uses the field that currently has focus as the field that changed.
		condicionaCamposDifusion(sithinlet.campoConFoco(), proceso);
	}

	/**
	 * Método utilizado para que el formulario de campos de una alta de Difusión Autonómica
	 * tenga un comportamiento dinámico
	 * @param campo String
	 * @param proceso String
	 */
	public void condicionaCamposDifusion(String campo, String proceso){

		procesoActual = proceso;
		
		// Al cambiar el tipo de difusión se calcula el siguiente orden para ese tipo,
		// a partir del mayor valor de 'CAM_OFE_ORD_CAM_TEX_DIF' de los campos ya cargados.
		
  	if(proceso.equals("MODIFICAR_CAMPO_DIFUSION") && campo.equals("CAM_OFE_TIP_DIF_TEX_DIF")){
  		// Mapa para guardarse el orden máximo por cada tipo
  	  HashMap hMaxOrdenTiposDif = new HashMap();
  	  String sTipoDifusion = null;
  	  String sOrdenDelAnterior = null;
  		HashMap hDatosCampo = new HashMap();
  		
  		// Se recuperan los campos de difusión cargados (una fila por cada campo con su tipo de
  		// difusión y su orden).
  		List lTablaCampos = sithinlet.recuperaTabla("AGR_OFE_REL_TIP_DIF_CAM");
  		
  		
  		if(Debug.isMensajeEnabled())
				Debug.mensaje(this, "Fuera del if");
  		
  		// Sólo se entra cuando hay campos de difusión cargados
  		if((lTablaCampos != null) && (!lTablaCampos.isEmpty())){
  			
  			if(Debug.isMensajeEnabled())
  				Debug.mensaje(this, "Dentro del if");
  			
				// Mientras haya más campos de difusión por recorrer
  			for(int i = 0; i < lTablaCampos.size(); i++){
  				hDatosCampo = (HashMap)lTablaCampos.get(i);
  				
  				// Se actualiza el orden máximo por cada tipo de información de difusión
  				if(!hMaxOrdenTiposDif.containsKey((String)hDatosCampo.get("CAM_OFE_TIP_DIF_TEX_DIF")) ||
  					 (Integer.parseInt((String)hDatosCampo.get("CAM_OFE_ORD_CAM_TEX_DIF")) >= Integer.parseInt((String)hMaxOrdenTiposDif.get((String)hDatosCampo.get("CAM_OFE_TIP_DIF_TEX_DIF"))))){
  					hMaxOrdenTiposDif.put(hDatosCampo.get("CAM_OFE_TIP_DIF_TEX_DIF"), String.valueOf(Integer.parseInt((String)hDatosCampo.get("CAM_OFE_ORD_CAM_TEX_DIF")) + 1));
  					
  					if(Debug.isMensajeEnabled())
  						Debug.mensaje("Mapa de ordenes por tipo:\n", hMaxOrdenTiposDif);
  				}

  			}
  			
  			// Se asigna el siguiente orden del tipo seleccionado en el combo
			  String sSeleccionadoCombo = (String)sithinlet.getElementoSeleccionado("CAM_OFE_TIP_DIF_TEX_DIF");
			  
  			// If the type chosen in the combo has no loaded rows, the map returns null and
  			// numbering for that type starts at "0".
  			String sOrdenSiguiente = (String)hMaxOrdenTiposDif.get(sSeleccionadoCombo);
  			sithinlet.rellenaInput("CAM_OFE_ORD_CAM_TEX_DIF", sOrdenSiguiente != null ? sOrdenSiguiente : "0");
  		}else{
  			// With no diffusion fields loaded, numbering for any type starts at "0".
  			sithinlet.rellenaInput("CAM_OFE_ORD_CAM_TEX_DIF", "0");
  		}
	  }
  	
		  // Condiciones iniciales: en el alta no se hace nada; en la modificación
		  // se condicionan los campos según los checks.
	  	if("DIFUSION_AUTONOMICA".equals(proceso) && campo.equals("condIniciales")){
			return;
	  	}else if("MODIFICAR_DIFUSION_AUTONOMICA".equals(proceso) && campo.equals("condIniciales")){
	    	// In a modification, the three checks are applied to their dependent fields as loaded.
	    	// It returns before evaluarSalidaComponente.
	    	condChkPeriodoDifusion(campo);
	    	condChkParametrosDifusion(campo);
	    	condChkTextoLibre(campo);
	      return;
	  	}
	  	
	    if ("CAM_OFE_COD_OCU_PRI".equals(campo)) {
	        condSectorOcupacion(campo);
	    }
	
	    // Se evalúa la salida del componente asociado al campo
	    try{
	      // A failure to evaluate the component is only logged; the per-field rules below still
	      // run.
	      sithinlet.evaluarSalidaComponente(campo);
	    }catch(Exception ex){
	    	if(Debug.isMensajeEnabled())
	    		Debug.mensaje(this, "No se puede evaluar ", campo);
	    }
	    try {
	      // Strips any prefix before "CAM_", so a name such as "lbl0_CAM_X" is matched as "CAM_X".
	      // With no "CAM_", indexOf gives -1 and substring throws. That exception is caught and
	      // the name is kept unchanged, so no branch below matches unless the name is one of them.
	      campo = campo.substring(campo.indexOf("CAM_"));
	    } catch (StringIndexOutOfBoundsException ex) {
	      if (net.util.Debug.isMensajeEnabled()) {
	        net.util.Debug.mensaje(DelCondicionaDifAut.class.getName() + "| " +
	                               ex.getMessage());
	      }
	    }
	    if(campo.equals("CAM_OFE_RED_PRI_DIF")) {
	      condChkRedPrivadaDifusion(campo);
	    } else if(campo.equals("CAM_OFE_SEL_RED_PRI_DIF")) {
	      condCboRedPrivadaDifusion(campo);
	    } else if(campo.equals("CAM_OFE_PER_DIF_MOD_DIF")) {
	      condChkPeriodoDifusion(campo);
	    } else if(campo.equals("CAM_OFE_MOD_DIF_PAR_MOD_DIF")) {
	      condChkParametrosDifusion(campo);
	    } else if(campo.equals("CAM_OFE_TXT_LIB_MOD_DIF")) {
	    	condChkTextoLibre(campo);
	    }
	    
  }

	public boolean activarDifuEstatal(InfoOfe infoOfe){
		boolean retorno = false;
		
		// Only an oferta estatal not already in Difusión Estatal on the server date gets the tab
		// activated. The return value tells the caller whether the dates should be filled.
		if(infoOfe.isOfertaEstatal() && !infoOfe.isDifusionEstatal(sithinlet.fechaServidor)){
			sithinlet.activar("pnl1_TAB_DAT_DIF_EST");
			retorno = true;
			
      // Con permiso para que la Difusión Estatal sea opcional las fechas son opcionales; si no, obligatorias
      ArrayList alAcciones = new ArrayList();
      alAcciones.add("OFE.DIFUSIO_ESTATAL_OPCIONAL");
      
      // Without the optional-diffusion permission, both dates of the Difusión Estatal become
      // mandatory.
      if(!UtilesClienteOfe.esAccionConPermiso(sithinlet, alAcciones)){
        sithinlet.obligar("CAM_OFE_FEC_INI_DIF_EST_OFE");
        sithinlet.obligar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      }else{
        sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
        sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
      }
		}
		return retorno;
	}
	private boolean compruebaValor(String campo,String valor){
		// Comprueba si un determinado campo está informado con un determinado valor
		if( sithinlet.estaInformado(campo) &&
				sithinlet.recupera(campo).equals(valor)
		)
			return true;
		return false;
	}
	private void asignaTipoCampo(String campo,boolean limpiar, boolean activar, boolean obligar){
	  // Asigna a un campo determinadas caracteristicas:
	  // se activa (activar=true) o desactiva, se obliga (obligar=true) o se deja opcional,
	  // y se limpia (limpiar=true). En "CONSULTAR" el campo queda siempre desactivado y opcional.
		if (procesoActual.equals("CONSULTAR")) {
			sithinlet.desactivar( campo);
			if (activar) sithinlet.activar("lbl0_"+campo);
			else sithinlet.desactivar("lbl0_"+campo);
			sithinlet.opcional( campo);
		} else {
			if ( limpiar ){
				sithinlet.limpiar( campo);
				sithinlet.limpiar("lbl0_"+campo);
			}
			if ( activar ){
				sithinlet.activar( campo);
				sithinlet.activar("lbl0_"+campo);
			}else{
				sithinlet.desactivar( campo);
				sithinlet.desactivar("lbl0_"+campo);
				sithinlet.opcional( campo);
			}
			if ( obligar )
				sithinlet.obligar( campo);
			else
				sithinlet.opcional( campo);
		}
	}
	private void condChkRedPrivadaDifusion(String campo){
	  // Comprueba que al marcar el check de Distribución a la Red Privada de Difusión,
	  // se active o no el campo de "Selección de Red Privada de Difusión :"
	  if(compruebaValor(campo,"S")){
	    sithinlet.activar("CAM_OFE_SEL_RED_PRI_DIF");
	    sithinlet.obligar("CAM_OFE_SEL_RED_PRI_DIF");
	  }else{
	    // The combo is deselected first and its rules re-run, so the fields that depend on the
	    // network type follow the empty selection before the combo itself is disabled.
	    sithinlet.deSeleccionarCombo("CAM_OFE_SEL_RED_PRI_DIF");
	    condCboRedPrivadaDifusion("CAM_OFE_SEL_RED_PRI_DIF");
	    sithinlet.desactivar("CAM_OFE_SEL_RED_PRI_DIF");
	    sithinlet.opcional("CAM_OFE_SEL_RED_PRI_DIF");
	  }
	  // Whatever the check value, the five grouped fields end up disabled and cleared. A network
	  // type chosen later activates the ones it needs.
	  sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
	  sithinlet.limpiar("AGR_OFE_TIP_CEN_DIF_AUT");
	  sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
	  sithinlet.limpiar("AGR_OFE_ENT_GES_DIF_AUT");
	  sithinlet.desactivar("AGR_OFE_PRO_DIF_AUT");
	  sithinlet.limpiar("AGR_OFE_PRO_DIF_AUT");
	  sithinlet.desactivar("AGR_OFE_SPR_DIF_AUT");
	  sithinlet.limpiar("AGR_OFE_SPR_DIF_AUT");
	  sithinlet.desactivar("AGR_OFE_MUN_DIF_AUT");
	  sithinlet.limpiar("AGR_OFE_MUN_DIF_AUT");
	}
	/**
	 * Actualiza los campos de la Difusión Autonómica y de la pestaña de Difusión Estatal
	 * según el tipo de red privada seleccionado en el combo.
	 * @param campo String
	 */
	private void condCboRedPrivadaDifusion(String campo){
	  // Comprueba el tipo de red seleccionado en el combo para la Difusión Autonómica
	  	String valor = (String) sithinlet.recupera(campo);
	    if(Debug.isMensajeEnabled()) {
	      Debug.mensaje(this, "Valor seleccionado en el combo: ", valor);
	    }
	  	// Only "1" through "4" and null change anything. Any other value leaves the form as it is.
	  	if( "1".equalsIgnoreCase(valor))  {
	  	  /* 1.	Desactivar y limpiar el campo Tipo de Centro.
	       2.	Desactivar y limpiar el campo Entidad Gestora.
	       3.	Desactivar y limpiar el campo Provincia.
	       4.	Desactivar y limpiar el campo SPR.
	       5.	Desactivar y limpiar el campo Municipio.
	       
	       6. Si procede la Difusión Estatal, activar su pestaña (fechas opcionales con permiso,
	       obligatorias sin él) y rellenar sus fechas con las de Difusión Autonómica más un día.
	  	   */
	  	  sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
	  	  sithinlet.limpiar("AGR_OFE_TIP_CEN_DIF_AUT");
	  	  sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
	  	  sithinlet.limpiar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_MUN_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_MUN_DIF_AUT");
	     
        // Without the DelDifusionAutonomica delegate, the Difusión Estatal tab and dates are left
        // untouched.
        DelDifusionAutonomica delegado = (DelDifusionAutonomica)sithinlet.misDelegados.get("DelDifusionAutonomica");
        if (delegado != null) {
          InfoOfe oferta = delegado.getCopiaOferta();
          if (activarDifuEstatal(oferta)) {
          	  // Pasarle la fecha de inicio, más un día
              String sFecIni = (String) sithinlet.recupera("CAM_OFE_FEC_INI_DIF_AUT");
              // Pasarle la fecha de fin, más un día
              String sFecFin = (String) sithinlet.recupera("CAM_OFE_FEC_FIN_DIF_AUT");
              
              try {
              	Fecha fecIni = null;
                // Empty or blank dates are skipped, so only informed dates are copied. For
                // example, a start date of 10 becomes 11 in the estatal start field.
                if (sFecIni != null && !"".equalsIgnoreCase(sFecIni.trim())) {
                  fecIni = new Fecha(sFecIni);
                  fecIni.sumaDias(1);
                  sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", fecIni.fechaAString());
                }
              	Fecha fecFin = null;
                // The end date of the autonomous diffusion plus one day becomes the limit date of
                // the estatal diffusion.
                if (sFecFin != null && !"".equalsIgnoreCase(sFecFin.trim())) {
                  fecFin = new Fecha(sFecFin);
                  fecFin.sumaDias(1);
                  sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", fecFin.fechaAString());
                }
			}catch (FechaException fechaException) {
	    		if(Debug.isMensajeEnabled())
	    			Debug.mensaje("Error en fechas ",fechaException);
	    		// On a date parsing error, only the limit date is set to null. A start date
	    		// already filled stays.
	    		sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
			}
          }
        }        
	  	}
	  	else  if( "2".equalsIgnoreCase(valor))  {
	  	  /* 1.	Activar el campo Tipo de Centro.
	       2.	Activar el campo Entidad Gestora.
	       3.	Activar el campo Provincia.
	       4.	Activar el campo SPR.
	       5.	Activar el campo Municipio.
	      En la pestaña Datos para Difusión Estatal, dejar opcionales y limpiar las fechas
	       y desactivar la pestaña.
	  	   */
	      sithinlet.activar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.activar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.activar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.activar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.activar("AGR_OFE_MUN_DIF_AUT");
	        
	      sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
	      sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
	      sithinlet.limpiar("CAM_OFE_FEC_INI_DIF_EST_OFE");
	      sithinlet.limpiar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
	      // Desactivar la pestaña de la difusión estatal
	      sithinlet.desactivar("pnl1_TAB_DAT_DIF_EST");
	        
	      inicializaFechasDifusionEstatal();
	      
	  	}
	    else  if( "2".equalsIgnoreCase(valor))  {
	  	  /* 1.	Activar el campo Tipo de Centro.
	       2.	Desactivar y limpiar el campo Entidad Gestora.
	       3.	Activar el campo Provincia.
	       4.	Activar el campo SPR.
	       5.	Activar el campo Municipio.
	      En la pestaña Datos para Difusión Estatal, dejar opcionales y limpiar las fechas
	       y desactivar la pestaña.
	  	   */
	      sithinlet.activar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.activar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.activar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.activar("AGR_OFE_MUN_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_ENT_GES_DIF_AUT");
	      inicializaFechasDifusionEstatal();
	  	}
	  	else  if( "3".equalsIgnoreCase(valor))  {
	  	  /* 1.	Desactivar y limpiar el campo Tipo de Centro.
	       2.	Activar el campo Entidad Gestora.
	       3.	Activar el campo Provincia.
	       4.	Activar el campo SPR.
	       5.	Activar el campo Municipio.
	      En la pestaña Datos para Difusión Estatal, dejar opcionales y limpiar las fechas
	       y desactivar la pestaña.
	  	   */
	      sithinlet.activar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.activar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.activar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.activar("AGR_OFE_MUN_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_TIP_CEN_DIF_AUT");
	      inicializaFechasDifusionEstatal();
	  	}
	  	else  if( "4".equalsIgnoreCase(valor))  {
	  	  /* 1.	Desactivar y limpiar el campo Tipo de Centro.
	       2.	Desactivar y limpiar el campo Entidad Gestora.
	       3.	Activar el campo Provincia.
	       4.	Activar el campo SPR.
	       5.	Activar el campo Municipio.
	      En la pestaña Datos para Difusión Estatal, dejar opcionales y limpiar las fechas
	       y desactivar la pestaña.
	  	   */
	      sithinlet.activar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.activar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.activar("AGR_OFE_MUN_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_ENT_GES_DIF_AUT");
	      inicializaFechasDifusionEstatal();
	  	}
	    else  if( valor == null)  {
	  	  /* Sin tipo de red seleccionado:
	  	   1.	Desactivar y limpiar el campo Tipo de Centro.
	       2.	Desactivar y limpiar el campo Entidad Gestora.
	       3.	Desactivar y limpiar el campo Provincia.
	       4.	Desactivar y limpiar el campo SPR.
	       5.	Desactivar y limpiar el campo Municipio.
	      En la pestaña Datos para Difusión Estatal, dejar opcionales y limpiar las fechas
	       y desactivar la pestaña.
	  	   */
	      sithinlet.desactivar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_TIP_CEN_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_ENT_GES_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_PRO_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_SPR_DIF_AUT");
	      sithinlet.desactivar("AGR_OFE_MUN_DIF_AUT");
	      sithinlet.limpiar("AGR_OFE_MUN_DIF_AUT");
	      inicializaFechasDifusionEstatal();
	  	}
	}
	
	/**
	 * Leaves the Difusión Estatal dates optional and empty and disables its tab. Branches 2, 3, 4
	 * and null rely on this.
	 */
	private void inicializaFechasDifusionEstatal(){
	    sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
	    sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
	    sithinlet.limpiar("CAM_OFE_FEC_INI_DIF_EST_OFE");
	    sithinlet.limpiar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
        sithinlet.desactivar("pnl1_TAB_DAT_DIF_EST");
	}
	
	/**
	 * Rellena el sector de ocupación a partir de la ocupación
	 * @param campo String
	 */
	
	private void condSectorOcupacion(String campo) {
      if(Debug.isMensajeEnabled())
      	Debug.mensaje(this, "<condSectorOcupacion(String campo)");

      String ocupacion = null;
      String sector = null;

      // With no ocupación informed, the sector field is left as it was.
      if (sithinlet.estaInformado(campo)) {
        ocupacion = (String) sithinlet.recupera(campo);

        if(Debug.isMensajeEnabled())
        	Debug.mensaje(this, "Valor ocupacion: ->", ocupacion);
        
        InterfaceTV oTV = sithinlet.getTablasValores();

        // The sector is the parent code of the ocupación in the value table "TAICLAOC-TGHINFSE",
        // with "" as the third argument.
        sector = oTV.getCodPadreElemento("TAICLAOC-TGHINFSE", ocupacion, "");

        if(Debug.isMensajeEnabled())
        	Debug.mensaje(this, "Valor sector: ->", sector);

        sithinlet.rellenaInput("CAM_OFE_SEC_OCU", sector);
      }

      if(Debug.isMensajeEnabled())
      	Debug.mensaje(this, ">condSectorOcupacion(String campo)");
	}
	
	private void obligarFechasDifusionAuto(){
		// Hacer obligatorias las fechas de Difusión Autonómica
		sithinlet.obligar("CAM_OFE_FEC_INI_DIF_AUT");
		sithinlet.obligar("CAM_OFE_FEC_FIN_DIF_AUT");
		sithinlet.obligar("CAM_OFE_GEN_TEX_DIF_AUT");
	}
	
	private void opcionalFechasDifusionAuto(){
		// Hacer opcionales las fechas de Difusión Autonómica
		sithinlet.opcional("CAM_OFE_FEC_INI_DIF_AUT");
		sithinlet.opcional("CAM_OFE_FEC_FIN_DIF_AUT");
		sithinlet.opcional("CAM_OFE_GEN_TEX_DIF_AUT");
	}

	private void obligarFechasDifusionEsta(){
	    sithinlet.obligar("CAM_OFE_FEC_INI_DIF_EST_OFE");
	    sithinlet.obligar("CAM_OFE_FEC_LIM_DIF_EST_OFE");
	}
	
	private void opcionalFechasDifusionEsta(){
	    sithinlet.opcional("CAM_OFE_FEC_INI_DIF_EST_OFE");
	    sithinlet.opcional("CAM_OFE_FEC_LIM_DIF_EST_OFE");
	}

	
	private void condChkPeriodoDifusion(String campo){
		// Activar o limpiar las fechas de Difusión Autonómica según si está marcado el check de Periodo de Difusión
		String valor = (String) sithinlet.recupera(campo);
		// Only "S" counts as checked. null or any other value clears and disables the dates. The
		// fields are cleared before being disabled.
		if ("S".equals(valor)) {
			// Si está marcado el check
			sithinlet.activar("CAM_OFE_FEC_INI_DIF_AUT");
			sithinlet.activar("CAM_OFE_FEC_FIN_DIF_AUT");
		} else {
			// Si no está marcado el check
			sithinlet.limpiar("CAM_OFE_FEC_INI_DIF_AUT");
			sithinlet.limpiar("CAM_OFE_FEC_FIN_DIF_AUT");
			sithinlet.desactivar("CAM_OFE_FEC_INI_DIF_AUT");
			sithinlet.desactivar("CAM_OFE_FEC_FIN_DIF_AUT");
		}
	}
	
	private void condChkParametrosDifusion(String campo){
		// Activar o limpiar los parámetros de Difusión Autonómica según si está marcado el check de Parámetros de Difusión
		String valor = (String) sithinlet.recupera(campo);
		// Same rule as the period check: anything but "S" clears and then disables the three
		// parameters.
		if ("S".equals(valor)) {
			// Si está marcado el check
			sithinlet.activar("CAM_OFE_MED_CON");
			sithinlet.activar("CAM_OFE_CAR_PRE");
			sithinlet.activar("CAM_OFE_OFE_REL_DIF_AUT");
		} else {
			// Si no está marcado el check
			sithinlet.limpiar("CAM_OFE_MED_CON");
			sithinlet.limpiar("CAM_OFE_CAR_PRE");
			sithinlet.limpiar("CAM_OFE_OFE_REL_DIF_AUT");
			sithinlet.desactivar("CAM_OFE_MED_CON");
			sithinlet.desactivar("CAM_OFE_CAR_PRE");
			sithinlet.desactivar("CAM_OFE_OFE_REL_DIF_AUT");
		}
	}
	
	private void condChkTextoLibre(String campo){
		// Activar o limpiar los Textos Libres de Difusión Autonómica según si está marcado el check de Texto Libre
		String valor = (String) sithinlet.recupera(campo);
		
		// Anything but "S" clears and disables the free text.
		if ("S".equals(valor)) {
			// Si está marcado el check
			sithinlet.activar("CAM_OFE_TEX_LIB_DIF_AUT");
		} else {
			// Si no está marcado el check
			sithinlet.limpiar("CAM_OFE_TEX_LIB_DIF_AUT");
			sithinlet.desactivar("CAM_OFE_TEX_LIB_DIF_AUT");
		}
	}
}
