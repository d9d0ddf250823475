package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.StringUtils;

/**
 * <p>Title: Sicas - alta</p>
 * <p>Description: Alta de ofertas</p>
 */
public class DelAltaOferta implements InterfaceAcciones
                                     , InterfaceOferta

{
    //Applet sobre el que trabajo
    protected SiThinlet sithinlet = null;

    //Contenedor para mis datos
    protected InfoOfe m_oferta = null;

    //Datos de pantalla
    protected HashMap m_hPantalla = null;

    //Plantilla elegida
    protected InfoPlantillaOferta m_plantilla = null;


    /**
	     * Presenta las tablas de servicios de la Oferta a partir de la
	     * información de servicios recuperada
    	 */
	protected void presentaServicios(){
	   // Each table is filled only when its list exists and has rows; otherwise the table is left
	   // as it is.
	   ArrayList aServReq = (ArrayList)sithinlet.recupera("AGR_OFE_SER_REQ");
	   if (aServReq!=null && aServReq.size()>0)
		sithinlet.rellenaTabla("AGR_OFE_SER_REQ", UtilesClienteOfe.preparaTblSerReq(sithinlet, aServReq));
	   ArrayList aServRec = (ArrayList)sithinlet.recupera("AGR_OFE_SER_OFR");
   	   if (aServRec!=null && aServRec.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_OFR", UtilesClienteOfe.preparaTblSerOfr(sithinlet, aServRec));
	   ArrayList aServIni = (ArrayList)sithinlet.recupera("AGR_OFE_SER_INI");
   	   if (aServIni!=null && aServIni.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_INI", UtilesClienteOfe.preparaTblSerIni(sithinlet, aServIni));
	   ArrayList aServOfe2 = (ArrayList)sithinlet.recupera("AGR_OFE_SER_OFE2");
   	   if (aServOfe2!=null && aServOfe2.size()>0)
	        sithinlet.rellenaTabla("AGR_OFE_SER_OFE2", UtilesClienteOfe.preparaTblSerOfe2(sithinlet, aServOfe2));
    }



	/**
	 * Establece el estado de los componentes de la plantilla
	 * @param st SiThinlet
	 * @param codPlantilla String
	 * @param oferta InfoOfe
	 */
    protected void setEstadoComponentesPlantilla ( SiThinlet st , String codPlantilla , InfoOfe oferta)
	{
		//Primero recuperamos la plantilla con codPlantilla
		InfoPlantillaOferta plantilla = recuperaPlantilla ( st , codPlantilla );
		// The plantilla is kept even when null; that null later decides which registration call is
		// used.
		if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , "Plantilla recuperada = " , plantilla );
		m_plantilla = plantilla;

		// With no plantilla, no fields are disabled, but the registration date is still
		// initialised below.
		if ( plantilla != null )
		{
			// Recojo los grupos de la plantilla
			// Por cada grupo, recogo los campos
			List grupos = plantilla.getGruposPlantilla();
			for ( int i = 0 ; i < grupos.size() ; i++ )
			{
				InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla) grupos.get ( i );
				List campos = grupoCampos.getCamposGrupo();
				for ( int j = 0 ; j < campos.size() ; j++ )
				{
					//Cada campo lleva intrinsicamente el id del componente
					HashMap hCampo = ( HashMap ) campos.get( j );
					String campo = (String) hCampo.get( "CAM_OFE_CAM_OFE_CAM_GRU"); //Recogo el identificador
					if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , ">>>>> PASA A MODO LECTURA el campo: " , campo );
					// Each field of the plantilla is made read-only, and its value is removed from
					// m_oferta, so the plantilla fields start empty.
					sithinlet.desactivar ( campo );       //Paso a modo lectura
					m_oferta.put(campo , null) ;     //Vacio sus contenidos
				}
			}
		}
		//Inicialización fecha registro de entidad gestora
        inicializarFechaRegistroEntidadGestora(oferta);
	 }

	/**
	 * Me trae la plantilla
	 * @param sithinlet SiThinlet
	 * @param codPlantilla String
	 * @return InfoPlantillaOferta
	 */
	protected InfoPlantillaOferta  recuperaPlantilla(SiThinlet sithinlet, String codPlantilla )
	{
		// With no code there is nothing to request, and the caller treats this the same as a
		// failed lookup.
		if ( codPlantilla == null ) return null;

		InfoProceso ip = new InfoProceso ( getModulo() ,
		getProceso() , getAccion() , "recuperarPlantilla" ,
		 sithinlet.getTablasValores() );
		HashMap hInput = new HashMap() ;
		hInput.put ( "CAM_OFE_COD_PLA" , codPlantilla );

		ip.addDatos ( hInput );
		ip = (InfoProceso) sithinlet.procesarPeticion ( ip , getServlet() );

		// Any error message from the server makes the lookup return null; a success with no
		// plantilla in the output also returns null.
		if ( ip.getMapaMsgErrores().isEmpty() )
		{
			HashMap hOutput =  (HashMap) ip.getDatos ( 0 ) ;
			InfoPlantillaOferta plantilla = (InfoPlantillaOferta) hOutput.get( "infoPlantillaOferta");
			return plantilla;
		}
		else
		{
			//Traza del error
			if ( Debug.isMensajeEnabled() ) Debug.mensaje ( this , ">>>>> ERROR DE DATOS AL INTENTAR RECUPERAR LA PLANTILLA" );
		}
		return null;


	}


	/**
	 * Carga los valores por omisión en la pantalla
	 * @param sithinlet SiThinlet
	 * @param datosPantalla HashMap
	 */
	protected void cargaValoresDefecto(SiThinlet sithinlet, HashMap datosPantalla) {
	    // Each default below is written only when the metadata has no default of its own for that
	    // field, so a metadata default always wins.
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_IND_PLA_FOM_EMP_AGR"))
           datosPantalla.put("CAM_OFE_IND_PLA_FOM_EMP_AGR", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_EMP_OCU_TIT"))
		 	datosPantalla.put("CAM_OFE_EMP_OCU_TIT", "O");
		if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_APO_CV_PRE_CAN"))
		 	datosPantalla.put("CAM_OFE_APO_CV_PRE_CAN", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CIT_PRE_PRE_CAN"))
		 	datosPantalla.put("CAM_OFE_CIT_PRE_PRE_CAN", "N");

		//Si no tiene valor por omisión y tiene valor en el puesto, se pone el grado por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_GRA_EMP_PRI")){
	       // The grade default of "8" is applied only when a main occupation is already on screen;
	       // with no occupation the field stays as it was.
	       if (StringUtils.isNotEmpty((String) datosPantalla.get("CAM_OFE_COD_OCU_PRI")))
	         datosPantalla.put("CAM_OFE_GRA_EMP_PRI", "8");
	    }

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_EMP_TRA_TEM"))
		 	datosPantalla.put("CAM_OFE_EMP_TRA_TEM", "N");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_VEH"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_VEH", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_PER_CON"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_PER_CON", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_DIS"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_DIS", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_SOL_CCAA_OFE_COL_PRO"))
		 	datosPantalla.put("CAM_SOL_CCAA_OFE_COL_PRO", "T");

		//Predictibilidad a valor por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_IND_PRE_DIS"))
		 	datosPantalla.put("CAM_OFE_IND_PRE_DIS", "N");

		// Poner a todos informados valor por defecto
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_FOR_REG"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_FOR_REG", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_ESP_FOR"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_ESP_FOR", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_REQ"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_REQ", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CON_INF"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CON_INF", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CAR_CER_PRO"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CAR_CER_PRO", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CON_ESP"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CON_ESP", "T");

        // Campos "Indiferente": valor por defecto es "No"
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PON"))
		 	datosPantalla.put("CAM_OFE_CAN_PON", "N");

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PON_VIN_DIF"))
		 	datosPantalla.put("CAM_OFE_CAN_PON_VIN_DIF", "N");

        if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_CAN_PRE"))
		 	datosPantalla.put("CAM_OFE_CAN_PRE", "N");

	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_DER_GES_CAN"))
		 	datosPantalla.put("CAM_OFE_DER_GES_CAN", "N");
	    //Poner a todos para todos los servicios
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_REQ"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_REQ", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_OFR"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_OFR", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_INI"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_INI", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_SER_OFE2"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_SER_OFE2", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_SOL_CCAA_OFE_COL_PRO"))
		 	datosPantalla.put("CAM_SOL_CCAA_OFE_COL_PRO", "T");
	    //Poner a todos para todos los requisitos
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_CP"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_CP", "T");
	    if (! UtilesClienteReglas.hayValorOmisionMetaInfo(sithinlet, "CAM_OFE_TOD_ALG_UC"))
		 	datosPantalla.put("CAM_OFE_TOD_ALG_UC", "T");

		//Ahora los datos por defecto para cada tipo de oferta
		cargaValoresDefectoPorTPOF(sithinlet, datosPantalla);

		// Cargar los campos que son establecidos por defecto cuando se dan
        // de alta o actualizan ofertas de entidades de origen España
        cargaValoresDefectoEURES(sithinlet, datosPantalla);
	}


	/**
	 * Me rellena informacion por tipo de oferta
	 * @param sithinlet SiThinlet
	 * @param datosPantalla HashMap
	 */
	protected void cargaValoresDefectoPorTPOF(SiThinlet sithinlet, HashMap datosPantalla) {
		// Type codes B, C and Q are compared ignoring case here, but the year block below uses
		// case-sensitive equals, so a lowercase type gets the first defaults and not the year.
		String tipoOferta = (String ) m_oferta.get("CAM_OFE_TIP_OFE");
		if ("B".equalsIgnoreCase(tipoOferta))
		 	datosPantalla.put("CAM_OFE_EMP_OCU_TIT", "T");
		if ("C".equalsIgnoreCase(tipoOferta) || "Q".equalsIgnoreCase(tipoOferta))
		 	datosPantalla.put("CAM_OFE_TIP_REL_CON", "2");
		// Unlike B, C and Q, type M writes straight to the screen component instead of
		// datosPantalla.
		if ("M".equalsIgnoreCase(tipoOferta))
		 	sithinlet.rellena("CAM_OFE_TIP_REL_CON", "3");

		//Año de proceso por defecto: el año actual
		if ("Q".equals(tipoOferta) || "P".equals(tipoOferta) || "T".equals(tipoOferta) || "E".equals(tipoOferta)
				|| "D".equals(tipoOferta) || "F".equals(tipoOferta)){
			// The year comes from the server date, not the client clock. If it cannot be parsed,
			// no year or community is set for these types.
			try{
					Fecha fechaActual = new Fecha(sithinlet.fechaServidor);
					String anyoActual = String.valueOf(fechaActual.getAgno());
					// Read from a system property, so it is null when the property is not defined,
					// and null is then stored for T, E, D and F.
					String comunidad = (String)System.getProperty("sicas.codigo.comunidad");
					if ("Q".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_PRC", anyoActual);
					}else if ("P".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_CNV", anyoActual);
					}else if ("T".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_TAL", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("E".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_ET_CO", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("D".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_ET_CO_FOR", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}else if ("F".equals(tipoOferta)){
						datosPantalla.put("CAM_OFE_ANO_PRO_FOR_OCU", anyoActual);
						datosPantalla.put("CAM_OFE_COM_AUT_FIL", comunidad);
					}
				}catch(FechaException fe){
				   if ( Debug.isMensajeEnabled() ) Debug.mensaje ( "Error al crear la fecha");
				}
		}

		// Runs last in this method, so for type V it clears CAM_OFE_EMP_OCU_TIT when there is no
		// main occupation, whatever the defaults set before.
		if (UtilesInfo.areStringEquals(tipoOferta,"V")){
			datosPantalla.put("CAM_OFE_TIP_ENV_PRE_CAN", "1");
			String ocupacion = (String) datosPantalla.get("CAM_OFE_COD_OCU_PRI");
			if (StringUtils.isEmpty(ocupacion)) {
				datosPantalla.put("CAM_OFE_EMP_OCU_TIT", null);
			}
			datosPantalla.put("CAM_OFE_AMB_UBI", null);
		}

	}

    /**
     * Cargar los campos que son establecidos por defecto cuando se dan
     * de alta o actualizan ofertas de entidades de origen España
     * @param sithinlet SiThinlet
     * @param datosPantalla HashMap Datos de la oferta.
     */
    protected void cargaValoresDefectoEURES(SiThinlet sithinlet, HashMap datosPantalla) {
        // Runs after the general and per-type defaults, so its values override any earlier default
        // for the same keys. Offers of any other origin get nothing here.
        if (m_oferta.isOfertaEURESOrigenEspanya()) {
            try {
                String sFechaActual = new Fecha(sithinlet.fechaServidor).getFechaCorta();

                // Same rule for the start date: set to today's server date only when the offer has
                // none.
                if (m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE") == null) {
                    datosPantalla.put("CAM_OFE_FEC_INI_DIF_EST_OFE", sFechaActual);
                }
                if (m_oferta.get("CAM_OFE_FEC_REG_EUR") == null) {
                    datosPantalla.put("CAM_OFE_FEC_REG_EUR", sFechaActual);
                }

                // These two fields and the indicators below are always overwritten for an offer of
                // this origin, unlike the two dates above, which keep any value the offer already
                // has.
                datosPantalla.put("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
                datosPantalla.put("CAM_OFE_PUE_OFE_DIF_EST_OFE", m_oferta.get("CAM_OFE_NUM_PUE_GES"));

                // Every field listed in camposIndicadoresDifuEstatal is set to "S"; an empty list
                // just leaves them untouched.
                for (int i = 0; i < camposIndicadoresDifuEstatal.length; i++) {
                    datosPantalla.put(camposIndicadoresDifuEstatal[i], "S");
                }
            } catch (FechaException fe) {
                if ( Debug.isMensajeEnabled() ) Debug.mensaje ( "Error al crear la fecha");
            }
        }
    }

	protected void condicionaCamposPantalla(){
		// The delegate is created only once and then reused from misDelegados across calls.
		if ((DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe") == null)
	       sithinlet.misDelegados.put("DelCondicionaOfe",
	       new DelCondicionaOfe(sithinlet));
		DelCondicionaOfe delCondicionaOfe = (DelCondicionaOfe) sithinlet.misDelegados.get("DelCondicionaOfe");
		//Condiciones para alta
	  	delCondicionaOfe.condicionaCamposOferta("condIniciales", "ALTA");
	  	// The initial conditions are applied first, then those that depend on the offer type.
	  	delCondicionaOfe.condicionaCamposOferta("CAM_OFE_TIP_OFE", "ALTA");
	  	//Condicionantes Feina Activa
		delCondicionaOfe.condicionaCamposFeinaActiva(m_oferta);
        // A failure while loading the address of the selecting entity is only logged, so the
        // screen setup still completes.
        try {
      	   condicionaDireccionSeleccion(null, (String) sithinlet.recupera("CAM_OFE_ENT_SEL"));
        }catch(Exception e) {
      	   if (Debug.isMensajeEnabled()) Debug.mensaje(this, ">>>>> ERRORES AL RECUPERAR LA DIRECCION DE LA ENTIDAD GESTORA");
    	}

	}

	/**
	 * A new registration delegate replaces any earlier one each time this is called.
	 */
	protected void iniciaProcesoRegistro(){
		//Lanzo el registro diferenciando si usé plantilla o no
		sithinlet.misDelegados.put("DelRegistrarOferta",
			   new DelRegistrarOferta(sithinlet));
		// The plantilla overload is used only when setEstadoComponentesPlantilla found a
		// plantilla.
		if(m_plantilla==null)
		  ((DelRegistrarOferta)sithinlet.misDelegados.get("DelRegistrarOferta")).iniciaProceso(m_oferta, m_hPantalla);
		else
		   ((DelRegistrarOferta)sithinlet.misDelegados.get("DelRegistrarOferta")).iniciaProceso(m_oferta, m_hPantalla, m_plantilla);

	}



	public void insertarInfoTabla(String panel, String nombreDialogo, String bModificar){
	    sithinlet.abrirDialogo(nombreDialogo);
		// Defaults are set after the dialog opens and before the conditions are checked, so the
		// checks see those defaults.
		setValoresDefectoDlg(nombreDialogo);
	    sithinlet.ocultarComp(bModificar);
	    compruebaCondicionantes(nombreDialogo, panel);
    }

	public void insertarDireccionSeleccion(String tabla, String nombreDialogo, String boton){
	    sithinlet.abrirDialogo(nombreDialogo);
	    sithinlet.ocultarComp(boton);
    }

	protected void permiteConsultaPrevia(){
	  // Según la situación y el estado de la oferta, se muestran u ocultan los botones de consulta previa
  	  String estadoOferta = (String) m_oferta.get("CAM_OFE_EST_OFE");
   	  String situacionOferta = (String) m_oferta.get("CAM_OFE_COD_SIT_OFE");
  	  boolean isProcesoBusqueda = m_oferta.isProcesoBusquedaCandidatos();
	  // All four consulta previa buttons are always shown or hidden together.
	  if (UtilesClienteOfe.permiteAccionConsultaPrevia(situacionOferta, estadoOferta, isProcesoBusqueda)){
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_1");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_2");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_3");
 		  sithinlet.mostrarComp("btn0_CONSULTA_PREVIA_4");
      }else{
	      sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_1");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_2");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_3");
  		  sithinlet.ocultarComp("btn0_CONSULTA_PREVIA_4");
      }
	}


}
