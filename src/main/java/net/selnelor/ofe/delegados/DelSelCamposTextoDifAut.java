package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceDifusionAutonomica;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoDifusionAutonomica;
import net.obj.InfoDifusionAutonomicaTipo;
import net.obj.InfoGrupoDatoDifusion;
import net.obj.InfoOfe;
import net.obj.InfoProceso;
import net.util.StringUtils;
import net.util.ofe.UtilesOfe;

/**
 * <p>
 * Title: DelSelCamposTextoDifAut
 * </p>
 * <p>
 * Description: pantalla donde se seleccionan los textos de la difusion autonomica de la oferta
 * </p>
 */
public class DelSelCamposTextoDifAut implements InterfaceAcciones, InterfaceOferta, InterfaceDifusionAutonomica {

	/**
	 * constante estatica que contiene el codigo del mensaje de selección obligatoria
	 */
	public final static String CODIGO_MENSAJE_SELECCION_OBLIGATORIA = "EROFE0090";

  private SiThinlet sithinlet = null;
  private InfoOfe m_oferta = null;

  // lista con las difusiones autonomicas de la oferta
  private List m_difusiones = null;
  // mapa con los datos generales de la difusion
  private Map m_datosGenerales = null;

  // map de difusionesTipo
  private Map m_difusionesTipo = null;

  // carta de presentacion de la oferta general
  private String m_CartaPresentacionDefecto = null;
  // indicador de relacionable de la oferta general
  private String m_relacionableDifusionDefecto = null;

  /**
   * recupera la variable que referencia a la interfaz grafica
   * @return SiThinlet
   */
  protected SiThinlet getSiThinlet() {
    return sithinlet;
  }

  /**
   * recupera la variable que referencia a la oferta
   * @return InfoOfe
   */
  protected InfoOfe getOferta() {
    return m_oferta;
  }

  /**
   * recupera la variable que referencia a la lista con las difusiones autonomicas
   * @return List
   */
  protected List getDifusionesAutonomicas() {
    return m_difusiones;
  }

  /**
   * recupera la variable que referencia al mapa con los tipos de difusion autonomica
   * @return Map
   */
  protected Map getDifusionesTipo() {
    return m_difusionesTipo;
  }

  /**
   * recupera la variable que referencia al mapa con los datos generales de la difusion autonomica
   * @return Map
   */
  protected Map getDatosGenerales() {
    return m_datosGenerales;
  }

  /**
   * Constructor
   * @param st SiThinlet
   */
  public DelSelCamposTextoDifAut(SiThinlet st) {
    super();
    sithinlet = st;
  }

  /**
   * inicia el proceso de cargar los textos de difusion de cada tipo
   * inicia el proceso de cargar la pantalla principal de seleccion
   * @param oInfoOfe InfoOfe
   * @param aDifusiones List
   */
  public void iniciaProceso(InfoOfe oInfoOfe, List aDifusiones) {
    m_oferta = oInfoOfe;
    m_difusiones = aDifusiones;

    m_difusionesTipo = new HashMap();
    // A fresh map is created on every call. cargaValoresDefecto and cargaDatosPantalla write into
    // it, so nothing from an earlier offer is carried over.
    m_datosGenerales = new HashMap();

    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "La oferta gestionada es: ", m_oferta);

    // The screen is cleared before the panel is formatted, so no components from an earlier screen
    // remain under the new panel.
    sithinlet.removeAll();

    // selecciona el panel
    sithinlet.formatearPantalla(getNombrePanelPrincipal());

		// recupera la carta por defecto y el relacionable por defecto de la oferta
		m_CartaPresentacionDefecto = (String) m_oferta.get("CAM_OFE_CAR_PRE");
		// When these two defaults are not null, setEstadoComponentes disables the matching fields
		// and cargaValoresDefecto copies the values into the general data. The user then sees the
		// offer's value and cannot change it.
		m_relacionableDifusionDefecto = (String) m_oferta.get("CAM_OFE_OFE_REL_DIF_AUT");

    // recupera la forma de generacion (se coge del primer texto)
    String formaGeneracion = null;
    // The generation mode is read only from the first text in the list. If the list is null or
    // empty, the mode stays null and setEstadoComponentes takes its other branch, which disables
    // the general-data panel and hides the three text tabs. The order of the next steps matters.
    // setEstadoComponentes decides whether tab_SEL_TXT_DIF_EST is visible, and cargaValoresDefecto
    // checks that same flag. If cargaValoresDefecto ran first, it would test a visibility left
    // over from earlier.
    if (m_difusiones != null && !m_difusiones.isEmpty())
      formaGeneracion = (String) ( (InfoDifusionAutonomica) m_difusiones.get(0)).get(
          "CAM_OFE_GEN_TEX_DIF_AUT");

    // activa el/los componente/es segun la forma de generacion
    setEstadoComponentes(sithinlet, formaGeneracion);

		// carga valores por defecto para los campos que tienen el mismo valor que en los datos generales de la oferta que introdujo el usuario
		cargaValoresDefecto();

    // carga los datos de difusion en la pantalla
    cargaDatosPantalla(sithinlet, m_oferta, m_difusiones);

    // situa el foco en en el primer componente de la pantalla
    this.sithinlet.iraComponente("CAM_OFE_MED_CON");

    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");
  }

  /**
   * inicia el proceso de cargar los textos de difusion de cada tipo
   * inicia el proceso de cargar la pantalla principal de seleccion
   * @param oInfoOfe InfoOfe
   * @param datosGenerales Map
   * @param hDifusionesTipo Map
   */
  public void iniciaProceso(InfoOfe oInfoOfe, Map datosGenerales, Map hDifusionesTipo) {
    m_oferta = oInfoOfe;
    m_difusionesTipo = hDifusionesTipo;
    m_datosGenerales = datosGenerales;

    // The list is rebuilt from the per-type map, so limpiar and the first cargaDatosPantalla see
    // exactly the texts of the types held in hDifusionesTipo.
    m_difusiones = new ArrayList();

    // This keeps the mode of whichever type the iterator returns last. HashMap order is not fixed,
    // so the types are expected to share the same mode. With an empty map it stays null, and the
    // screen behaves as in the no-texts case.
    String formaGen = null;

    // itera por el Map de las difusiones por tipo, recuperando los tipos de difusion correspondientes y a~adiendolos en la lista de
    // difusiones
    Iterator it = hDifusionesTipo.keySet().iterator();
    InfoDifusionAutonomicaTipo difusionTipo;
    while (it.hasNext()) {
      difusionTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get(it.next());
      m_difusiones.addAll(difusionTipo.getCamposTextoDifusion());
      // recupera la forma de generacion (de cualquier tipo de difusion vale)
      formaGen = (String) difusionTipo.get("CAM_OFE_GEN_TEX_DIF_AUT");
    }

    sithinlet.removeAll();

    // selecciona el panel
    sithinlet.formatearPantalla(getNombrePanelPrincipal());

    // activa el/los componente/es segun la forma de generacion
    setEstadoComponentes(sithinlet, formaGen);

    // carga los datos de difusion en la pantalla
    cargaDatosPantalla(sithinlet, m_datosGenerales, m_difusionesTipo);

    // situa el foco en en el primer componente de la pantalla
    this.sithinlet.iraComponente("CAM_OFE_MED_CON");

    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "Fin iniciaProceso del delegado de Oferta");

  }

	/**
	 * carga valores por defecto para aquellos campos que tienen que ver con la carta de presentacion, relacionable o si han sido introducidos en la parte de los datos generales de la oferta que rellena el usuario
	 */
	protected void cargaValoresDefecto() {

		// This only overwrites the general data when the offer supplies a value. Otherwise
		// whatever is already in m_datosGenerales is left as it is.
		if (m_CartaPresentacionDefecto != null)
			m_datosGenerales.put("CAM_OFE_CAR_PRE", m_CartaPresentacionDefecto);

		if (m_relacionableDifusionDefecto != null)
			m_datosGenerales.put("CAM_OFE_OFE_REL_DIF_AUT", m_relacionableDifusionDefecto);

		// si se visualiza la solapa de la oferta estatal
		if (sithinlet.valorAtributo("tab_SEL_TXT_DIF_EST", "visible")) {
			// si no ha cargado el organo gestor en la oferta le asigna el valor -01-
			if (m_oferta.get("CAM_OFE_ORG_GES_DIF_EST_OFE") == null)
				m_oferta.put("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");

			// si no hay descripcion del puesto se recupera la descripcion de la ocupacion principal
			if (m_oferta.get("CAM_OFE_DES_PUE_DIF_EST_OFE") == null) {
				// This builds a default job description from the main occupation, but only if the
				// offer has none. It only applies while the state-dissemination tab is visible.
				String ocuCod = (String) m_oferta.get("CAM_OFE_COD_OCU_PRI");
				String desc = null;
				if (ocuCod != null) {
					// Single quotes in the code are doubled so that the value stays inside the
					// quoted literal of the filter.
					Map descOCU = sithinlet.getTablasValores().getElementos("VW_CLAS_OCUP_INT", "VAL_VAL", "VAL_DES",
							"VAL_VAL = '" + ocuCod.replace("'", "''") + "' ", null, "14");
					if (descOCU != null && !descOCU.isEmpty()) {
						// The lookup map is keyed by the occupation code, so the description is
						// fetched with that same code.
						desc = (String) descOCU.get(ocuCod);
					}
				}

				// For EURES offers originating outside Spain, the EURES identifier is joined to
				// the description. This happens even when no occupation description was found, in
				// which case desc may still be null at this point.
				if (m_oferta.isOfertaEURESOrigenForaEspanya() && m_oferta.get("CAM_OFE_IDE_EUR") != null)
					desc = UtilesOfe.concatenarIdEURES((String) m_oferta.get("CAM_OFE_IDE_EUR"), desc);

				// Only a non-empty result is stored. An empty description leaves the field absent,
				// so the next visit tries the lookup again.
				if (StringUtils.isNotEmpty(desc))
					m_oferta.put("CAM_OFE_DES_PUE_DIF_EST_OFE", desc);
			}

			// pone el valor del numero de puestos ofrecidos por el empleador al que ha cargado el usuario
			m_oferta.put("CAM_OFE_PUE_OFE_DIF_EST_OFE", m_oferta.get("CAM_OFE_NUM_PUE_GES"));

		}

	}

	/**
   * activa o desactiva los componentes de la pantalla en funcion de la forma de generacion de la difusion autonomica
   * @param sithinlet SiThinlet
   * @param formaGeneracion String
   */
  protected void setEstadoComponentes(SiThinlet sithinlet, String formaGeneracion) {
    Object obj = null;

    // A null mode means there are no texts. The else branch at the end hides the per-type tabs
    // altogether instead of just their buttons.
    if (formaGeneracion != null) {
      // activa los componentes para cada uno de los tipos de difusion autonomica
      if ("M".equalsIgnoreCase(formaGeneracion)) {
        // Red SEPE-a
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionRedPrivada(), getNombreBtSeleccionar());
        // With mode "M" (compared ignoring case), the select and deselect buttons are shown on all
        // three type panels. Any other non-null mode hides them, so the selection that came with
        // the texts cannot be changed.
        sithinlet.mostrarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionRedPrivada(), getNombreBtDeseleccionar());
        sithinlet.mostrarComp(obj);

        // Medios telematicos
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosTelematicos(), getNombreBtSeleccionar());
        sithinlet.mostrarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosTelematicos(), getNombreBtDeseleccionar());
        sithinlet.mostrarComp(obj);

        // Medios escritos
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosEscritos(), getNombreBtSeleccionar());
        sithinlet.mostrarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosEscritos(), getNombreBtDeseleccionar());
        sithinlet.mostrarComp(obj);

      } else {

        // Red SEPE-a
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionRedPrivada(), getNombreBtSeleccionar());
        sithinlet.ocultarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionRedPrivada(), getNombreBtDeseleccionar());
        sithinlet.ocultarComp(obj);

        // Medios telematicos
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosTelematicos(), getNombreBtSeleccionar());
        sithinlet.ocultarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosTelematicos(), getNombreBtDeseleccionar());
        sithinlet.ocultarComp(obj);

        // Medios escritos
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosEscritos(), getNombreBtSeleccionar());
        sithinlet.ocultarComp(obj);
        obj = sithinlet.buscarComp(this.getNombrePanelDifusionMediosEscritos(), getNombreBtDeseleccionar());
        sithinlet.ocultarComp(obj);
      }

      // The field is disabled whenever the offer already carries a default cover letter, so the
      // value copied by cargaValoresDefecto cannot be edited here.
      if(this.m_CartaPresentacionDefecto != null)
      	sithinlet.desactivar("CAM_OFE_CAR_PRE");
      else
    	sithinlet.activar("CAM_OFE_CAR_PRE");
      
      if(this.m_relacionableDifusionDefecto != null)
        sithinlet.desactivar("CAM_OFE_OFE_REL_DIF_AUT");
      else
    	sithinlet.activar("CAM_OFE_OFE_REL_DIF_AUT");
      
    } else { // desactiva la solapa con los datos generales
      // With no generation mode, CAM_OFE_MED_CON becomes optional. This lets the screen pass
      // estaCompleto even though the general panel is disabled.
      sithinlet.desactivar(this.getNombrePanelCamposGenerales());
      sithinlet.ocultarComp("tab_SUB_TAB_DAT_PRI");
      sithinlet.opcional("CAM_OFE_MED_CON");
      // oculta las solapas de los textos de difusion segun el tipo
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_RED_PRI");
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_TEL");
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_ESC");
    }
    // ocultar y mostrar la solapa con los datos de la difusion estatal
    if (m_oferta.containsKey("DIF_ESTATAL") && "S".equalsIgnoreCase((String) m_oferta.get("DIF_ESTATAL"))) {
      // The state tabs are shown only when DIF_ESTATAL is "S", compared ignoring case. A missing
      // key or any other value hides them.
      sithinlet.mostrarComp("tab_SEL_TXT_DIF_EST");
      sithinlet.mostrarComp("tab_SUB_TAB_DAT_EST");
    } else {
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_EST");
      sithinlet.ocultarComp("tab_SUB_TAB_DAT_EST");
    }

    // si la oferta es de origen fuera de Espana se muestra el campo "Difusion estatal desde otro servicio publico"
    if (m_oferta.isOfertaEURESOrigenForaEspanya()) {
      // The label and the field are shown or hidden together, so the label never appears without
      // its input.
      sithinlet.mostrarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
      sithinlet.mostrarComp("CAM_OFE_DIF_EST_SIN_GES");
    } else {
      sithinlet.ocultarComp("lbl0CAM_OFE_DIF_EST_SIN_GES");
      sithinlet.ocultarComp("CAM_OFE_DIF_EST_SIN_GES");
    }

  }

  /**
   * inicia el proceso de cargar los textos de difusion de cada tipo a la pantalla
   * @param sithinlet SiThinlet
   * @param oferta InfoOfe
   * @param difusiones List
   */
  protected void cargaDatosPantalla(SiThinlet sithinlet, InfoOfe oferta, List difusiones) {
    InfoProceso ip;
    HashMap hDatosOutput, hDatosInput;

    // cargar los datos de identificacion de la oferta
    sithinlet.rellenaPanel("pnl0_AGR_OFE_IDE_OFE", oferta);

    // carga los medios de difusion en la lista
    List listaMedios = new ArrayList();
    // This collects one dissemination medium per text, in list order. Duplicates are kept.
    for (int i = 0; i < difusiones.size(); i++) {
      InfoDifusionAutonomica difAut = (InfoDifusionAutonomica) difusiones.get(i);
      listaMedios.add(difAut.get("CAM_OFE_MED_DIF_AUT"));
    }
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, ">>>>> LISTA DE MEDIOS: ");
    if (Debug.isMensajeEnabled())
      Debug.mensaje(this, "", listaMedios);
    // This replaces any earlier medium list in the general data before the general panel is
    // filled.
    m_datosGenerales.put("CAM_OFE_MED_DIF_AUT", listaMedios);
    // cargar los datos en la solapa general
    sithinlet.rellenaPanel(this.getNombrePanelCamposGenerales(), m_datosGenerales);

    // solo se hace la llamada para cargar los datos en las tablas si hay algun texto de difusion autonomica
    if (!difusiones.isEmpty()) {

      // crea un InfoProceso para consultar la relacion entre las difusiones de la oferta y los tipos de difusion
      ip = new InfoProceso("OFE", "DIFUSION_AUTONOMICA", null, "consultaRelDifCamOfe", sithinlet.getTablasValores());

      // anade la oferta y las difusiones como datos
      hDatosInput = new HashMap();
      hDatosInput.put("infoOfe", oferta);
      hDatosInput.put("infoDifusionAutonomica", difusiones);
      ip.addDatos(hDatosInput);

      // envia la peticion a servidor
      ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

      // si el delegado servidor ha devuelto el InfoProceso satisfactoriamente, procesa los datos. En caso contrario muestra aviso
      // correspondiente
      if (ip.getMapaMsgErrores().isEmpty()) {
        // The result is a map keyed by the type codes "1", "2" and "3". It replaces
        // m_difusionesTipo, which aceptar later reads.
        hDatosOutput = (HashMap) ip.getDatos(0);

        // guarda el map de difusionesTipo devuelto
        m_difusionesTipo = hDatosOutput;

        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> MAPA DE DIFUSIONES POR TIPO (CLIENTE):");
        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, "", hDatosOutput);

        InfoDifusionAutonomicaTipo difAutTipo = null;

        // rellena el panel con el list de la difusion para la Red SEPE-a
        difAutTipo = (InfoDifusionAutonomicaTipo) hDatosOutput.get("1");

        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> DIFUSIONES POR TIPO RED SEPE-a:", difAutTipo);

        // A type is shown only if it is present and its text list is not empty. Otherwise its tab
        // is hidden and its key removed, so validation and recuperaDatosPantalla only meet types
        // whose tab is visible.
        if (difAutTipo != null && ( (List) difAutTipo.get("AGR_OFE_DAT_TEX_DIF_AUT")).size() > 0) {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> RELLENA EL PANEL ", this.getNombrePanelDifusionRedPrivada());
          sithinlet.rellenaPanel(this.getNombrePanelDifusionRedPrivada(), difAutTipo);
        } else {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> OCULTA EL PANEL ", this.getNombrePanelDifusionRedPrivada());
          // ocultar la solapa cuyo panel no se ha rellenado
          sithinlet.ocultarComp("tab_SEL_TXT_DIF_RED_PRI");
          // elimina el elemento para que no se pueda recuperar
          hDatosOutput.remove("1");
        }

        // rellena el panel con el list de la difusion para los medios telematicos
        difAutTipo = (InfoDifusionAutonomicaTipo) hDatosOutput.get("2");

        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> DIFUSIONES POR TIPO MEDIOS TELEMATICOS:", difAutTipo);

        if (difAutTipo != null && ( (List) difAutTipo.get("AGR_OFE_DAT_TEX_DIF_AUT")).size() > 0) {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> RELLENA EL PANEL ", this.getNombrePanelDifusionMediosTelematicos());
          sithinlet.rellenaPanel(this.getNombrePanelDifusionMediosTelematicos(), difAutTipo);
        } else {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> OCULTA EL PANEL ", this.getNombrePanelDifusionMediosTelematicos());
          // ocultar la solapa cuyo panel no se ha rellenado
          sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_TEL");
          // elimina el elemento para que no se pueda recuperar
          hDatosOutput.remove("2");
        }

        // rellena el panel con el list de la difusion para los medios escritos
        difAutTipo = (InfoDifusionAutonomicaTipo) hDatosOutput.get("3");

        if (Debug.isMensajeEnabled())
          Debug.mensaje(this, ">>>>> DIFUSIONES POR TIPO MEDIOS ESCRITOS:", difAutTipo);

        if (difAutTipo != null && ( (List) difAutTipo.get("AGR_OFE_DAT_TEX_DIF_AUT")).size() > 0) {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> RELLENA EL PANEL ", this.getNombrePanelDifusionMediosEscritos());
          sithinlet.rellenaPanel(this.getNombrePanelDifusionMediosEscritos(), difAutTipo);
        } else {
          if (Debug.isMensajeEnabled())
            Debug.mensaje(this, ">>>>> OCULTA EL PANEL ", this.getNombrePanelDifusionMediosEscritos());
          // ocultar la solapa cuyo panel no se ha rellenado
          sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_ESC");
          // elimina el elemento para que no se pueda recuperar
          hDatosOutput.remove("3");
        }

        // Errors are checked even on success, so that any messages returned alongside the data are
        // still offered to the user.
        if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
          sithinlet.verErrores();
        }
      } else {
        // On failure no panel is filled and m_difusionesTipo keeps its previous value.
        if (sithinlet.verBotonErrores("btn_ERRORES", ip)) {
          sithinlet.verMsjError();
        }
      }

    }

    // si se visualiza la solapa de la oferta estatal
    if (sithinlet.valorAtributo("tab_SEL_TXT_DIF_EST", "visible")) {
      // Default state parameters are fetched from the server only when a start date exists but no
      // contact medium does. Otherwise the state data already in the offer is shown as it is.
      if (m_oferta.get("CAM_OFE_FEC_INI_DIF_EST_OFE") != null &&
          m_oferta.get("CAM_OFE_MED_CON_DIF_EST_OFE") == null) {
        cargarParametrosDifusionEstatal();
      } else {
        sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_oferta.getDifusionEstatal());
      }
      String difuSinGestion = (String) m_oferta.get("CAM_OFE_DIF_EST_SIN_GES");
      if (difuSinGestion != null && "S".equalsIgnoreCase(difuSinGestion)) {
        // When the offer is disseminated at state level from another public service (value "S"),
        // the contact medium is shown as "-".
        sithinlet.rellena("CAM_OFE_MED_CON_DIF_EST_OFE", "-");
      }
    }

  }

  /**
   * inicia el proceso de cargar los textos de difusion de cada tipo a la pantalla
   * @param sithinlet SiThinlet
   * @param datosGenerales Map
   * @param hDifusionesTipo Map
   */
  protected void cargaDatosPantalla(SiThinlet sithinlet, Map datosGenerales, Map hDifusionesTipo) {
    // cargar los datos en la solapa general
    sithinlet.rellenaPanel(this.getNombrePanelCamposGenerales(), datosGenerales);

    InfoDifusionAutonomicaTipo difAutTipo = null;

    difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("1");
    // This variant trusts the given map: a present type is shown even if its text list is empty,
    // and no key is removed.
    if (difAutTipo != null) {
      sithinlet.rellenaPanel(this.getNombrePanelDifusionRedPrivada(), difAutTipo);
    } else {
      // ocultar la solapa cuyo panel no se ha de rellenar
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_RED_PRI");
    }

    difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("2");
    if (difAutTipo != null) {
      sithinlet.rellenaPanel(this.getNombrePanelDifusionMediosTelematicos(), difAutTipo);
    } else {
      // ocultar la solapa cuyo panel no se ha de rellenar
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_TEL");
    }

    difAutTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get("3");
    if (difAutTipo != null) {
      sithinlet.rellenaPanel(this.getNombrePanelDifusionMediosEscritos(), difAutTipo);
    } else {
      // ocultar la solapa cuyo panel no se ha de rellenar
      sithinlet.ocultarComp("tab_SEL_TXT_DIF_MED_ESC");
    }
    // Unlike the list-based variant, this always fills the state data, whether or not the state
    // tab is visible.
    sithinlet.rellenaPanel(this.getNombrePanelPrincipal(), m_oferta.getDifusionEstatal());
  }

  /**
   * recupera la fila seleccionada y cambia el valor del campo seleccion del objeto
   * @param nombrePanel String
   * @param nombreTabla String
   * @param seleccionar String
   */
  public void seleccionarFila(String nombrePanel, String nombreTabla, String seleccionar) {
    Object tabla = sithinlet.buscarComp(nombrePanel, nombreTabla);
    Map result = (Map) sithinlet.getElementoSeleccionado(tabla);

    // No selected row shows the "selection required" message from the ERRORES table and changes
    // nothing. An empty map is silently ignored.
    if (result == null) {
    	this.verMensajeInformativo(CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
      return;
    }

    // recuperar la fila seleccionada de la tabla
    if (result != null && !result.isEmpty()) {
      // actualiza el campo seleccion (cambia su valor por el que le pasan)
      result.put("CAM_OFE_CAM_SEL_DIF_AUT", seleccionar);
      // actualiza los datos del objeto tabla con el objeto actualizado
      sithinlet.modificarFilaTabla(tabla, result);
    }
  }

  /**
   * carga los datos de la fila de la tabla con los detalles
   * @param nombrePanel String
   * @param nombreTabla String
   */
  public void verDetalleTabla(String nombrePanel, String nombreTabla) {
    Object fila = sithinlet.buscarComp(nombrePanel, nombreTabla);
    Map result = (Map) sithinlet.getElementoSeleccionado(fila);

    if (result == null) {
    	this.verMensajeInformativo(DelSelCamposTextoDifAut.CODIGO_MENSAJE_SELECCION_OBLIGATORIA);
      return;
    }

    if (result != null && !result.isEmpty()) {
      // The dialog is opened before it is filled, so the fill goes into the components of the open
      // dialog.
      sithinlet.abrirDialogo("dlgofeseltxtdif");
      sithinlet.rellenaPanel("dlgofeseltxtdif", result);
    }

  }

	/**
	 * obtiene un mensaje informativo en la pantalla
	 * 
	 * @param codigoMensaje
	 *            código del mensaje
	 */
	public void verMensajeInformativo(String codigoMensaje) {
		// The text is looked up in the ERRORES value table by code, with "" passed as the default
		// argument.
		String msgInformativo = sithinlet.getTablasValores().getElemento("ERRORES", codigoMensaje, "");
		sithinlet.verMsjEmergente(msgInformativo);
	}

  /**
   * cierra el dialogo con los datos de detalle de la fila seleccionada
   */
  public void cierraDialogo() {
    sithinlet.cerrarDialogo("dlgofeseltxtdif");
  }

  /**
   * valida los datos de la pantalla asi como si se ha seleccionado algun texto en cada tipo de difusion visible, recupera y almacena
   * los datos en sus correspondientes atributos de esta clase e inicia el delegado de seleccion de campos de los extractos
   */
  public void aceptar () {

    // comprueba que hayan rellenado los campos obligatorios de la pantalla principal
    if (sithinlet.estaCompleto (getNombrePanelCamposGenerales ())) {

      // This process object only collects validation errors for display. It is never sent to the
      // server.
      InfoProceso tmpIp = new InfoProceso (sithinlet.getTablasValores ());

      // comprueba que hayan seleccionado textos de difusion autonomica pertenecientes a todos los tipos presentados en pantalla
      if (validaDatosPantalla (tmpIp, sithinlet)) {

        // recupera y almacena los datos introducidos en la pantalla
        recuperaDatosPantalla (sithinlet, m_difusionesTipo, m_datosGenerales);

        // comprobar si el numero de caracteres de cada uno de los textos de difusion autonomica seleccionados es menor al numero maximo de
        // caracteres definido para cada uno de los tipos
        if (validaNumCaracteresTexto (sithinlet.getTablasValores (), tmpIp, m_difusionesTipo)) {
          // Inicia el delegado que gestiona la seleccion de campos de los extractos.
          // Primero se busca entre los delegados del cliente si se encuentra el delegado.
          // Si no lo encuentra lo crea y lo agrega al map con id DelTextoDifAut
          if (sithinlet.misDelegados.get ("DelTextoDifAut") == null)
            sithinlet.misDelegados.put ("DelTextoDifAut", new  DelTextoDifAut (sithinlet));

          ( (DelTextoDifAut) sithinlet.misDelegados.get ("DelTextoDifAut")).iniciaProceso (m_oferta,
              m_datosGenerales, m_difusionesTipo);

        } else {
          if (sithinlet.verBotonErrores ("btn_ERRORES", tmpIp)) {
            sithinlet.verMsjError ();
          }
        }

      } else {
        if (sithinlet.verBotonErrores ("btn_ERRORES", tmpIp)) {
          sithinlet.verMsjError ();
        }
      }

    } else {
      sithinlet.verMsjEmergente (sithinlet.getMensajeCompleto ());
    }

  }

  /**
   * cancela el proceso de seleccion y vuelve a la pantalla de edicion de difusion autonoma
   */
  public void cancelar () {
    // The delegate is created lazily and kept in misDelegados, so going back reuses the existing
    // DelDifusionAutonomica instance.
    if (sithinlet.misDelegados.get ("DelDifusionAutonomica") == null)
      sithinlet.misDelegados.put ("DelDifusionAutonomica", new DelDifusionAutonomica (sithinlet));

    ( (DelDifusionAutonomica) sithinlet.misDelegados.get ("DelDifusionAutonomica")).iniciaProcesoCancelar ();
  }

  /**
   * limpiar los datos de la pantalla principal y cargar los datos de la oferta
   */
  public void limpiar() {
    // The panel is cleared and then reloaded from the offer and the texts held in m_difusiones.
    // Any selections made since loading are lost.
    sithinlet.limpiar(getNombrePanelPrincipal());
    cargaDatosPantalla(sithinlet, m_oferta, m_difusiones);
  }

  /**
   * Valida los datos del formulario de textos de difusion para cada uno de los tipos. <br>
   * Comprueba que el texto libre no supera los 500 caracteres y que al menos un texto de la lista de textos esta seleccionado en cada
   * tipo de difusion visible. <br>
   * Los errores encontrados se anaden al InfoProceso.
   * @param ip InterfaceInfoProceso
   * @param sithinlet SiThinlet
   * @return true si no se aplica ningun error, false en caso contrario
   */
  private boolean validaDatosPantalla (InterfaceInfoProceso ip, SiThinlet sithinlet) {
    // booleano que indica si hay errores o no en la seleccion de los campos con el texto de difusion
    boolean isOK = true;
    HashMap datosSolapa = null;
    List listaCampos = null;
    boolean todosNo = true;

    // recuperar los datos de la solapa de datos generales
    datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelCamposGenerales ());

    // The free text may have up to 500 characters. With 500 it passes; with 501 it adds EROFE0164
    // to that field. A null value passes.
    if ((datosSolapa.get ("CAM_OFE_TEX_LIB_DIF_AUT") != null) &&
        ( ( (String) datosSolapa.get ("CAM_OFE_TEX_LIB_DIF_AUT")).length () > 500)) {

      ip.getMapaMsgErrores ().addError ("CAM_OFE_TEX_LIB_DIF_AUT", "EROFE0164");
      isOK = false;
    }

    // comprobar si alguno de los campos con el texto de difusion de cada uno de los tipos esta seleccionado rellenar el un mensaje de error si
    // ninguno de ellos.
    // Red SEPE-a
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_RED_PRI", "visible")) {

      // recuperar los datos de la tabla de la difusion en la Red SEPE-a
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionRedPrivada ());
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      todosNo = true;
      for (int i = 0; i < listaCampos.size () && todosNo; i++) {
        HashMap registro = (HashMap) listaCampos.get (i);
        todosNo &= "N".equals (registro.get ("CAM_OFE_CAM_SEL_DIF_AUT"));
      }

      // si no hay ninguno seleccionado
      if (todosNo) {
        // Validation does not stop at the first failure, so every error found is added to the same
        // process and shown together.
        ip.getMapaMsgErrores ().addError ("EROFE0129");
        // anade un mensaje de error para que seleccione algun texto de difusion
        isOK = false;
      }
    }

    // Medios telematicos
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_MED_TEL", "visible")) {

      // recuperar los datos de la tabla de la difusion por medios telematicos
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionMediosTelematicos ());
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      todosNo = true;
      for (int i = 0; i < listaCampos.size () && todosNo; i++) {
        HashMap registro = (HashMap) listaCampos.get (i);
        todosNo &= "N".equals (registro.get ("CAM_OFE_CAM_SEL_DIF_AUT"));
      }

      // si no hay ninguno seleccionado
      if (todosNo) {
        // anade un mensaje de error para que seleccione algun texto de difusion
        ip.getMapaMsgErrores ().addError ("EROFE0130");
        isOK = false;
      }
    }

    // Medios escritos
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_MED_ESC", "visible")) {

      // recuperar los datos de la tabla de la difusion por medios escritos
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionMediosEscritos ());
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      todosNo = true;
      for (int i = 0; i < listaCampos.size () && todosNo; i++) {
        HashMap registro = (HashMap) listaCampos.get (i);
        todosNo &= "N".equals (registro.get ("CAM_OFE_CAM_SEL_DIF_AUT"));
      }

      // si no hay ninguno seleccionado
      if (todosNo) {
        // anade un mensaje de error para que seleccione algun texto de difusion
        ip.getMapaMsgErrores ().addError ("EROFE0131");
        isOK = false;
      }

    }

    return isOK;
  }

  /**
   * recuperar los datos introducidos en la pantalla de seleccion de los textos de difusion y almacenarlos en los atributos de la clase
   * @param sithinlet SiThinlet
   * @param difusionesTipo Map
   * @param datosGenerales Map
   */
  private void recuperaDatosPantalla (SiThinlet sithinlet, Map difusionesTipo, Map datosGenerales) {
    HashMap datosSolapa = null;
    List listaCampos = null;
    List listaGrupoDato = new ArrayList ();
    Map difusionesTipoAux = new HashMap ();

    // recuperar los datos de la solapa de datos generales
    datosGenerales = sithinlet.recuperaPanel (this.getNombrePanelCamposGenerales ());

    // recuperar los datos de la oferta estatal para actualizarlos en la oferta
    m_oferta.putAll (sithinlet.recuperaPanel (this.getNombrePanelDifusionEstatal ()));
    m_oferta.putAll (sithinlet.recuperaPanel (this.getNombrePanelDifusionEstatalIndicadores ()));

    // recuperar los datos de la lista de medios de difusion introducidos en el panel principal
    List listaMedios = sithinlet.recuperaLista ("CAM_OFE_MED_DIF_AUT", "name", true);
    // The medium list read from the screen replaces the one put there by cargaDatosPantalla.
    datosGenerales.put ("CAM_OFE_MED_DIF_AUT", listaMedios);

    m_datosGenerales = datosGenerales;

    // Red SEPE-a
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_RED_PRI", "visible")) {

      // recuperar los datos de la tabla de la difusion en la Red SEPE-a
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionRedPrivada ());
      listaGrupoDato = new ArrayList ();
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      // recuperar solo los campos que contienen el grupo de datos de difusion (informacion de la lista)
      for (int i = 0; i < listaCampos.size (); i++) {
        HashMap registro = (HashMap) listaCampos.get (i);

        // Each row is copied into a new group object, so later edits to the table rows do not
        // change the stored data.
        InfoGrupoDatoDifusion grupoDato = new InfoGrupoDatoDifusion (sithinlet.getTablasValores ());

        grupoDato.putAll (registro);

        listaGrupoDato.add (grupoDato);
      }

      // recupera el infoDifusionAutonomicaTipo para anadir el grupo de datos de la difusion
      InfoDifusionAutonomicaTipo difusionTipo = (InfoDifusionAutonomicaTipo) difusionesTipo.get ("1");
      // añade el atributo lista con los grupos de dato
      difusionTipo.put ("AGR_OFE_DAT_TEX_DIF_AUT", listaGrupoDato);
      // anade los datos generales de la difusion al info
      difusionTipo.putAll (datosGenerales);
      // actualiza la difusion en la lista y en el auxiliar
      difusionesTipo.remove ("1");
      difusionesTipo.put ("1", difusionTipo);
      difusionesTipoAux.put ("1", difusionTipo);
    }

    // Medios telematicos
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_MED_TEL", "visible")) {

      // recuperar los datos de la tabla de la difusion por medios telematicos
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionMediosTelematicos ());
      listaGrupoDato = new ArrayList ();
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      // recuperar solo los campos que contienen el grupo de datos de difusion (informacion de la lista)
      for (int i = 0; i < listaCampos.size (); i++) {
        HashMap registro = (HashMap) listaCampos.get (i);
        InfoGrupoDatoDifusion grupoDato = new InfoGrupoDatoDifusion (sithinlet.getTablasValores ());

        grupoDato.putAll (registro);

        listaGrupoDato.add (grupoDato);
      }

      // recupera el InfoDifusionAutonomicaTipo para anadir el grupo de datos de la difusion
      InfoDifusionAutonomicaTipo difusionTipo = (InfoDifusionAutonomicaTipo) difusionesTipo.get ("2");
      // añade el atributo lista con los grupos de dato
      difusionTipo.put ("AGR_OFE_DAT_TEX_DIF_AUT", listaGrupoDato);
      difusionTipo.putAll (datosGenerales);
      // actualiza la difusion en la lista y en el auxiliar
      difusionesTipo.remove ("2");
      difusionesTipo.put ("2", difusionTipo);
      difusionesTipoAux.put ("2", difusionTipo);
    }

    // Medios escritos
    if (sithinlet.valorAtributo ("tab_SEL_TXT_DIF_MED_ESC", "visible")) {

      // recuperar los datos de la tabla de la difusion por medios escritos
      datosSolapa = sithinlet.recuperaPanel (this.getNombrePanelDifusionMediosEscritos ());
      listaGrupoDato = new ArrayList ();
      listaCampos = (List) datosSolapa.get ("AGR_OFE_DAT_TEX_DIF_AUT");

      // recuperar solo los campos que contienen el grupo de datos de difusion (informacion de la lista)
      for (int i = 0; i < listaCampos.size (); i++) {
        HashMap registro = (HashMap) listaCampos.get (i);
        InfoGrupoDatoDifusion grupoDato = new InfoGrupoDatoDifusion (sithinlet.getTablasValores ());

        grupoDato.putAll (registro);

        listaGrupoDato.add (grupoDato);
      }

      // recupera el InfoDifusionAutonomicaTipo para anadir el grupo de datos de la difusion
      InfoDifusionAutonomicaTipo difusionTipo = (InfoDifusionAutonomicaTipo) difusionesTipo.get ("3");
      // añade el atributo lista con los grupos de dato
      difusionTipo.put ("AGR_OFE_DAT_TEX_DIF_AUT", listaGrupoDato);
      difusionTipo.putAll (datosGenerales);
      // actualiza la difusion en la lista y en el auxiliar
      difusionesTipo.remove ("3");
      difusionesTipo.put ("3", difusionTipo);
      difusionesTipoAux.put ("3", difusionTipo);
    }

    // The field now holds only the types whose tab is visible. aceptar passes this reduced map
    // both to the length check and to DelTextoDifAut.
    m_difusionesTipo = difusionesTipoAux;
  }

  /**
   * Comprueba si el numero de caracteres total de cada uno de los textos de difusion autonomica correspondientes a cada tipo es inferior al numero
   * maximo de caracteres definido para dicho tipo.
   *
   * Para cada uno de los tipos de difusion que se pueden indicar:
   *
   * - obtener el numero maximo de caracteres desde el codigo Tablas de Valores: TIDIAUOF-NUMAXCAR
   *
   * - comprobar que el numero de caracteres del texto correspondiente al tipo es inferior al numero maximo de caracteres
   *
   * @param oTV	Contenedor de las tablas de valores.
   * @param ip InterfaceInfoProceso
   * @param hDifusionesTipo Map
   * @return true si no se aplica ningun error, false en caso contrario
   */
  private boolean validaNumCaracteresTexto (InterfaceTV oTV, InterfaceInfoProceso ip, Map hDifusionesTipo) {
    boolean isOK = true;

    Iterator it = hDifusionesTipo.keySet ().iterator ();
    String tipoDif;
    InfoDifusionAutonomicaTipo difusionTipo;
    String textoDifTipo;
    int numCharsTexto;
    String strNumCharsMax;
    int numCharsMax;

    while (it.hasNext ()) {
      // Keys are the type codes. Only "1", "2" and "3" have an error code, so an over-length text
      // of any other key leaves isOK true.
      tipoDif = (String) it.next ();
      difusionTipo = (InfoDifusionAutonomicaTipo) hDifusionesTipo.get (tipoDif);

      // texto de difusion del tipo -1, 2 o 3-
      textoDifTipo = (String) difusionTipo.get ("CAM_OFE_TEX_DIF_DIF_AUT");

      // numero de caracteres del texto de difusion del tipo
      numCharsTexto = textoDifTipo.length ();

      // obtener numero maximo de caracteres del tabla de valores
      strNumCharsMax = oTV.getElemento ("TIDIAUOF-NUMAXCAR", tipoDif, "");

      if (Debug.isMensajeEnabled ()) Debug.mensaje (this, ">>> NUMERO DE CARS. DEL TEXTO DE DIFUSION: " + numCharsTexto);
      if (Debug.isMensajeEnabled ()) Debug.mensaje (this, ">>> NUMERO MAXIMO DE CARS. : ", strNumCharsMax);
      if (Debug.isMensajeEnabled ()) Debug.mensaje (this, ">>> PARA EL TIPO DE DIFUSION ", tipoDif);

      if (strNumCharsMax != null && ! ("").equals (strNumCharsMax)) {
        // The table value must be a decimal integer, or parseInt throws. For example, with a limit
        // of "300", a 300-character text passes and a 301-character text fails.
        numCharsMax = Integer.parseInt (strNumCharsMax);
        // comprueba si el numero de caracteres del texto de difusion del tipo es superior al numero maximo de caracteres definido para dicho tipo
        if (numCharsTexto > numCharsMax) {

          if ("1".equals (tipoDif)) {
            // mostrar mensaje de error
            ip.getMapaMsgErrores ().addError ("EROFE0154");
            isOK = false;
          } else if ("2".equals (tipoDif)) {
            // mostrar mensaje de error
            ip.getMapaMsgErrores ().addError ("EROFE0155");
            isOK = false;
          } else if ("3".equals (tipoDif)) {
            // mostrar mensaje de error
            ip.getMapaMsgErrores ().addError ("EROFE0156");
            isOK = false;
          }
        }
      }
    }

    return isOK;
  }

  /**
   * carga los datos buscados por defecto en la pestaña de datos de difusion estatal
   */
private void cargarParametrosDifusionEstatal() {
    Map hDatosOutput;
    Map difuEsta = m_oferta.getDifusionEstatal();

    // The server is only asked when the offer's state data has no contact medium, so values
    // already present are never overwritten by the defaults.
    if ( difuEsta.get("CAM_OFE_MED_CON_DIF_EST_OFE") == null ) {
         // Procesa la peticion
         InfoProceso ip = new InfoProceso("OFE","DIFUSION_AUTONOMICA", null, "CONSULTA_PARAM_DIFU_ESTA", sithinlet.getTablasValores());
            ip.addDatos(m_oferta);
         ip = (InfoProceso) sithinlet.procesarPeticion(ip, "Intermediacion");

         // Si todo va bien, recoge los resultados y los anade a la oferta
         if (ip.getMapaMsgErrores().isEmpty ()) {
            hDatosOutput=(Map)ip.getDatos(0);
            // Every key returned by the server is copied into the offer, replacing any existing
            // value with the same key.
            m_oferta.putAll(hDatosOutput);
        } else {
                    // Hay que mostrar el msgError
                    if (sithinlet.verBotonErrores ("btn_ERRORES", ip))
                            sithinlet.verMsjError ();

            }
    }

    // The panel is filled in every case, even after a server error, with whatever state data the
    // offer holds.
    sithinlet.rellenaPanel(getNombrePanelPrincipal(), m_oferta.getDifusionEstatal());
  }

  /**
   * obtiene, en un Map, la relacion entre el identificador de los paneles de esta clase y el nombre del componente a utilizar
   * @return Map
   */
  public static Map getPaneles () {
    // This maps the panel identifier to the component path that loads it. The key must match
    // getNombrePanelPrincipal.
    Map toReturn = new HashMap ();

    // Panel principal
    toReturn.put ("ofeselcamtxtdifaut", "ofe/ofeselcamtxtdifaut");

    return toReturn;
  }

	/**
	 * obtiene, en un Map, la relacion entre el identificador de los dialogos de esta clase y el nombre del componente a
	 * utilizar
	 * 
	 * @return Map
	 */
	public static Map getDialogos() {
		Map toReturn = new HashMap();

		// The key must match the name used in abrirDialogo, rellenaPanel and cerrarDialogo.
		toReturn.put("dlgofeseltxtdif", "ofe/dialogos/dlgofeseltxtdif");

		return toReturn;
  }
   /**
   * obtiene el nombre del panel general que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected  String getNombrePanelPrincipal () {
    return "ofeselcamtxtdifaut";
  }

  /**
   * obtiene el nombre del panel del grupo de datos generales que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected String getNombrePanelCamposGenerales () {
    return "pnl0_SEL_TXT_DIF_DAT_GEN";
  }

  /**
   * obtiene el nombre del panel de la difusion en la Red SEPE-a que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected String getNombrePanelDifusionRedPrivada () {
    return "pnl0_SEL_TXT_DIF_RED_PRI";
  }

  /**
   * obtiene el nombre del panel de la difusion por medios telematicos que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected String getNombrePanelDifusionMediosTelematicos () {
    return "pnl0_SEL_TXT_DIF_MED_TEL";
  }

  /**
   * obtiene el nombre del panel de la difusion por medios escritos que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected String getNombrePanelDifusionMediosEscritos () {
    return "pnl0_SEL_TXT_DIF_MED_ESC";
  }

  /**
   * obtiene el nombre del panel de la difusion a nivel estatal que se corresponde a la propiedad que gestiona esta clase
   * @return String
   */
  protected String getNombrePanelDifusionEstatal () {
    return "pnl0_SEL_TXT_DIF_DAT_EST";
  }

  /**
   * obtiene el nombre del panel del que se seleccionan los indicadores de la difusion a nivel estatal
   * @return String
   */
  protected String getNombrePanelDifusionEstatalIndicadores () {
    return "pnl0_SEL_TXT_DIF_EST";
  }

  /**
   * obtiene el nombre del boton de la tabla para seleccionar los campos de la difusion
   * @return String
   */
  protected String getNombreBtSeleccionar () {
    return "btn_Seleccionar";
  }

  /**
   * obtiene el nombre del boton de la tabla para deseleccionar los campos de la difusion
   * @return String
   */
  protected String getNombreBtDeseleccionar () {
    return "btn_Deseleccionar";
  }
}
