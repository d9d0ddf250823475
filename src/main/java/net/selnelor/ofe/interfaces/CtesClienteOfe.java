/*
 * Holds the shared string and int constants that the offer client code uses as identifiers. These
 * are screen, panel, tab and dialog names, button and field keys, resource path pieces, report and
 * document names, repeat counts, driving-licence codes and minimum ages. Every field of an
 * interface is implicitly public, static and final, so entries written without those modifiers are
 * constants too. Because they are compile-time constants, their values are copied into the classes
 * that read them, and changing one means recompiling those classes. Many values share prefixes or
 * repeat exactly, which matters wherever they are compared by equality, by prefix or as switch
 * labels.
 */
package net.selnelor.ofe.interfaces;

/**
 * Read these as CtesClienteOfe.NAME, or unqualified from a class that implements the interface;
 * nothing here needs creating or initialising in any order.
 */
public interface CtesClienteOfe {


  /**
   * Has no modifiers yet is public static final by interface rules, as are the other bare entries
   * such as PANT_AlTA_IDENTIFICADOR and PANT_DESBLOQUEO_OFERTA. Its value also appears as
   * PNL_DAT_REG_DAT_GES_CON, so the two names compare equal.
   */
  public String PANT_CONSULTA_OFERTA = "ofeconsuofe";

  /**
   * The value is PANT_CONCLUSION_PRINCIPALES plus "iden", and the error pair below follows the
   * same pattern with "erro". So "ofeconcmanu" is a prefix of all four conclusion screen names,
   * and only a whole-string comparison tells them apart.
   */
  public String PANT_CONCLUSION_IDENTIFICADOR = "ofeconcmanuiden";

  public String PANT_CONCLUSION_PRINCIPALES = "ofeconcmanu";

  public String PANT_CONCLUSION_ERROR_IDENTIFICADOR = "ofeconcmanuerroiden";

  public String PANT_CONCLUSION_ERROR_PRINCIPALES = "ofeconcmanuerro";

  /**
   * Same pattern as the conclusion pair: "ofebajamanual" plus "iden", so the main screen name is a
   * prefix of this one.
   */
  public String PANT_BAJA_IDENTIFICADOR = "ofebajamanualiden";

  public String PANT_BAJA_PRINCIPALES = "ofebajamanual";

  /**
   * "ofeconscrit" is a prefix of PANT_CONSULTA_INF_OFERTAS_EN_CURSO and
   * PNL_CONSULTA_GESTION_DIF_AUT_CRIT. A startsWith test on it would match three screens, so
   * compare these names whole with equals.
   */
  public String PANT_SELECCION_CRITERIOS = "ofeconscrit";

  public static final String PANT_LISTA_OFERTAS = "ofelistofe";

  public static final String PANT_CONSULTA_CONFIG_CAMPOS_DIF_AUT_CRIT = "admcamtxtdif";

  /**
   * Same value as PNL_CONSULTA_GESTION_DIF_AUT_IDEN. A switch on a screen name cannot list both as
   * case labels, because Java rejects duplicate constant labels. "ofeconsiden" is also a prefix of
   * PANT_CONSULTA_IDE_OFE_TAUL.
   */
  public static final String PANT_CONSULTA_IDENTIFICADOR = "ofeconsiden";

  public static final String PANT_COMPARTIR_GESTION = "ofecompgestion";
  
  /**
   * Referenced by this exact spelling, including the lowercase l; Java identifiers are
   * case-sensitive.
   */
  public String PANT_AlTA_IDENTIFICADOR = "ofealtaiden";
  
	  /**
	   * Declared public final only and indented differently; the interface still makes both
	   * static, so they behave like every other constant here.
	   */
	  public final String PANT_CONSULTA_PLANTILLAS = "admmantplanofe";
	  public final String PANT_CONSULTA_GRUPOS = "admmantgruplanofe";
  
  public static final String PANT_RETROTRAER_OFERTA = "oferetroconccober";

  public static final String PANT_DOCUMENTO_REGISTRO_OFERTA = "ofedocregofe";

  public static final String PANT_CARTA_RECLAMACION_RESULTADO = "ofedocreclamacionresultado";

  public static final String PANT_CARTA_COMUNICACION_RESULTADO = "ofedocresultadooferta";

  /**
   * "ofemantintcvporpuesto" is a prefix of the two variants at the end of the interface, which add
   * "tpo" and "ofe". A prefix check would therefore match all three screens.
   */
  public static final String PANT_CONSULTA_INTERVALOS_CV_POR_PUESTO = "ofemantintcvporpuesto";


  /**
   * Same value as PNL_INFORME_COMPLETO_OFE, so a comparison against either constant gives the same
   * result.
   */
  public static final String PANT_CONSULTA_INF_OFERTA_COMPLETA = "ofeinfcompemplmerc";

  public String PANT_CONSULTA_INF_OFERTAS_EN_CURSO = "ofeconscritofecur";
  
  public static final String PANT_CRITERIOS_INFORME_OFERTAS_EN_CURSO = "ofeinfofecurso";

  public String PANT_DESBLOQUEO_OFERTA = "ofedesbloqueo"; 

  public static final String PANT_CRITERIOS_INFORME_CANDIDATOS_OFERTA = "ofeinfcandidatosofe";

  public static final String PANT_CONSULTA_DIFUSIO_EURES = "ofeconsultadifusioeures";
 
  public static final String PANT_LLISTA_OFERTES_DIFUSIO_FEINA_ACTIVA = "ofelistdifufeinaactiva";

  /**
   * Same value as PNL_DAT_REG_DAT_GES. The pnl0_ keys that follow name panels.
   */
  public final static String PNL_ALTA_OFERTA = "ofealtaemplmerc";

  public final static String PNL_DATOS_OFERENTE = "pnl0_DAT_IDE_OFE";

  public final static String PNL_DATOS_SELECCION = "pnl0_DAT_SEL";

  public final static String PNL_DATOS_AMBITO_OCU = "pnl0_DAT_AMB_OCU";

  public final static String PNL_DATOS_OCU = "pnl0_DAT_OCU";

  public final static String PNL_DATOS_CTRL = "pnl0_DAT_CTR";

  public final static String PNL_DATOS_REQ_GEN = "pnl0_DAT_REQ_GEN";

  public final static String PNL_DATOS_DIS = "pnl0_TAB_DAT_DIS";

  public final static String PNL_DATOS_COL_PRO = "pnl0_DAT_COL_PRO";

  public final static String PNL_DATOS_FOR = "pnl0_DAT_REQ_FOR";

  public final static String PNL_DATOS_CER_PRO = "pnl0_DAT_CER_PRO";

  public final static String PNL_AGR_OFE_DAT_COL_Q = "pnl0_AGR_OFE_DAT_COL_Q";

  public final static String PNL_DATOS_IDI = "pnl0_DAT_IDI";

  public final static String PNL_DATOS_CON_INF = "pnl0_DAT_CON_INF";

  public final static String PNL_DATOS_OTR_EXP = "pnl0_DAT_OTR_EXP";

  public final static String PNL_DATOS_GES_DES = "pnl0_DAT_GES_DES";

  public final static String PNL_DATOS_PAR_BUS_CAN = "pnl0_DAT_GES_PAR_BUS_CAN";

  public final static String PNL_DATOS_ESP_SER = "pnl0_DAT_GES_ESP_SER";

  public static final String TAB_DATOS_ESP_SER="tab_SUB_DAT_ESP_SER";
  
  public final static String TAB_DATOS_ADMIN = "tab_DAT_ADM";

  public final static String TAB_DATOS_PRI = "pnl0_TAB_DAT_PRI";

  public final static String PNL_IDENTIFICADOR_OFE = "pnl0_AGR_OFE_IDE_OFE";

  public final static String TAB_DATOS_GESTION_DESEMPLEO = "tbd_TAB_DAT_GES_DES";

  public final static String SOLAPA_DATOS_GENERALES = "tab_DAT_GEN";

  public final static String SOLAPA_DATOS_DESCRIPCION_OFERTA = "tab_DAT_DES_OFE";

  public final static String SOLAPA_DATOS_PERSONALES = "tab_DAT_PER";

  public final static String SOLAPA_DATOS_GESTION = "tab_DAT_GES";

  public final static String SOLAPA_DATOS_ADMINISTRATIVOS = "tab_DAT_ADM";

  /**
   * Uses the tbd_ prefix with a mixed-case suffix, unlike the uppercase tab_ and pnl0_ keys around
   * it. String matching is case-sensitive, so the capital S must be kept.
   */
  public static final String TAB_GENERAL = "tbd_Solapas";
  public static final String TAB_DATOS_GESTION = "pnl0_TAB_DAT_GES";
  public static final String TAB_DATOS_DESCRIPCION_OFERTA = "tbd_TAB_DAT_DES_OFE";

  /**
   * From here most panel values are "pnl0_" followed by an AGR_OFE_ group stem. The stem after the
   * prefix is the part shared with related table, dialog and button keys.
   */
  public static final String PNL_DATOS_OFE_COL_SOC = "pnl0_AGR_OFE_DAT_OFE_COL_SOC";
  public static final String PNL_DATOS_OFE_PRECONV = "pnl0_AGR_OFE_DAT_OFE_PRC";
  public static final String PNL_DATOS_OFE_CONV = "pnl0_AGR_OFE_DAT_OFE_CNV";
  public static final String PNL_DATOS_OFE_TALLER = "pnl0_AGR_OFE_DAT_OFE_TAL";
  public static final String PNL_DATOS_OFE_ET_CO = "pnl0_AGR_OFE_DAT_OFE_ET_CO";
  public static final String PNL_DATOS_OFE_ET_CO_FOR = "pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR";
  public static final String PNL_DATOS_OFE_ORIENT = "pnl0_AGR_OFE_DAT_OFE_ORI";
  public static final String PNL_DATOS_OFE_FOR_OCU = "pnl0_AGR_OFE_DAT_OFE_FOR_OCU";
  public static final String PNL_DATOS_UBICACION_ITINERANTE = "pnl0_AGR_OFE_DAT_UBI_ITI";
  public static final String PNL_DATOS_DIRECCION_PUESTO_TRABAJO = "pnl0_AGR_OFE_DAT_DIR_PUE_TRA";
  public static final String PNL_DATOS_OCUPACIONES_ALTERNATIVAS = "pnl0_AGR_OFE_DAT_OCU_ALT";
  public static final String PNL_DATOS_CERTIFICADOS_EMITIR = "pnl0_AGR_OFE_TIP_CER_EMI";
  public static final String PNL_DATOS_VEHICULOS_DISPONIBLES = "pnl0_AGR_OFE_VEH_DIS";
  public static final String PNL_DATOS_PERMISOS_CONDUCIR = "pnl0_AGR_OFE_PRM_CON";
  /**
   * Uses pnl1_, while PNL_BOTONES_DISCAPACIDAD uses pnl0_ for the same AGR_OFE_DIS stem, so the
   * two keys differ only in that digit.
   */
  public static final String PNL_DATOS_DISCAPACIDAD = "pnl1_AGR_OFE_DIS";
  public static final String PNL_DATOS_CAPACIDAD = "pnl0_AGR_OFE_CAP";
  public static final String PNL_DATOS_TITULACIONES = "pnl0_AGR_OFE_DAT_TIT";
  public static final String PNL_DATOS_ESPECIALIDADES_FORM_FO = "pnl0_AGR_OFE_DAT_ESP_FOR_FO";
  public static final String PNL_DATOS_FORMACION_REQUERIDA = "pnl0_AGR_OFE_DAT_FOR_REQ";
  public static final String PNL_DATOS_IDIOMAS = "pnl0_AGR_OFE_DAT_IDI";
  public static final String PNL_DATOS_INFORMATICA = "pnl0_AGR_OFE_DAT_CON_INF";
  public static final String PNL_DATOS_CERTIFICADOS_PROFESIONALES = "pnl0_AGR_OFE_CAR_CER_PRO";
  public static final String PNL_DATOS_CONOCIMIENTOS_ESPECIFICOS = "pnl0_AGR_OFE_DAT_CON_ESP";
  public static final String PNL_DATOS_EXPERIENCIA_OTRA_OCUPACION = "pnl0_AGR_OFE_DAT_EXP_OCU";
  public static final String PNL_DATOS_EXPERIENCIA_ESFUERZO_FISICO = "pnl0_AGR_OFE_DAT_EEF";
  public static final String PNL_DATOS_EXPERIENCIA_CARA_PUBLICO = "pnl0_AGR_OFE_DAT_EXP_CAR_PUB";
  /**
   * Uses a CAM_OFE_ field stem after pnl0_, rather than the AGR_OFE_ group stem used by its
   * neighbours.
   */
  public static final String PNL_DATOS_BOLSA_EMPLEO = "pnl0_CAM_OFE_BOL_EMP";
  public static final String PNL_DATOS_MUNICIPIO_BUSQUEDA = "pnl0_AGR_OFE_DAT_AMB_TER_BUS";
  public static final String PNL_DATOS_GESTION_COMPARTIDA = "pnl0_AGR_OFE_DAT_GES_COM";
  /**
   * Same value as PNL_DATOS_DIFUSION, declared further down; either name matches the same panel
   * key.
   */
  public static final String PNL_DATOS_DIFUSION_ESTATAL = "pnl0_AGR_OFE_DAT_DIF_EST";
  public static final String PNL_DATOS_DIFUSION_AUTONOMICA = "pnl0_AGR_OFE_DAT_DIF_AUT";
  public static final String PNL_DATOS_DELEGACION = "pnl0_AGR_OFE_DAT_DEL";
  public static final String PNL_DATOS_SERVICIOS_REQUERIDOS = "pnl0_AGR_OFE_SER_REQ";
  public static final String PNL_DATOS_SERVICIOS_OFRECIDOS = "pnl0_AGR_OFE_SER_OFR";
  public static final String PNL_DATOS_SERVICIOS_INICIADOS = "pnl0_AGR_OFE_SER_INI";

  /**
   * Parallel to the services group above: DLG_LISTA_SER_OFE2 and BTN_DETALLE_SO2 carry the same
   * trailing "2".
   */
  public static final String PNL_DATOS_SERVEIS_OFERTS_2="pnl0_AGR_OFE_SER_OFE2";

  /**
   * Field-level panel keys are pnl0_ followed by PREFIJO_CAMPO_OFERTA and a field suffix, for
   * example "pnl0_" + "CAM_OFE" + "_COD_OCU_EXP".
   */
  public static final String PNL_CAMPO_COD_OCUPACION_EXPERIENCIA = "pnl0_CAM_OFE_COD_OCU_EXP";
  public static final String PNL_CAMPO_COD_OCU_EXP_DEN_ALT = "pnl0_CAM_OFE_OCU_DEN_ALT_EXP";

  public final static String PNL_DATOS_PUESTOS_AMPLIADOS = "pnl0_AGR_OFE_DAT_PUE_AMP";

  public final static String PNL_DATOS_PUESTOS_ANULADOS = "pnl0_AGR_OFE_DAT_PUE_ANU";


  public final static String PNL_DATOS_EMPRESA_SELECCION = "pnl1_AGR_OFE_EMP_SEL";

  public final static String PNL_CAMPO_TIEMPO_TRABAJADO = "pnl0_CAM_OFE_TMP_TRA";

  public final static String PNL_CAMPO_MUNICIPIO_UBICACION = "pnl0_CAM_OFE_MUN_UBI";

  /**
   * pnl2_ here and pnl0_ in PNL_DATOS_UBICACION_ITINERANTE share the AGR_OFE_DAT_UBI_ITI stem.
   * Likewise pnl1_ in the next municipios key differs from pnl0_ in PNL_DATOS_MUNICIPIO_BUSQUEDA
   * only by the digit.
   */
  public final static String PNL_BOTONES_UBICACIONES_ITIENERANTES = "pnl2_AGR_OFE_DAT_UBI_ITI";

  public final static String PNL_BOTONES_DISCAPACIDAD = "pnl0_AGR_OFE_DIS";

  public final static String PNL_BOTONES_MUNICIPIOS_BUSQUEDA = "pnl1_AGR_OFE_DAT_AMB_TER_BUS";


  /**
   * Screen names for completing, modifying and moving an offer and for the candidate and report
   * screens. They are plain lowercase ids without a panel prefix, like the PANT_ names.
   */
  public static final String PNL_COMPLETAR_OFERTA = "ofecompemplmerc";

  public static final String PNL_MODIFICACION_OFERTA = "ofemodiemplmerc";

  public static final String PNL_TRASLADAR_OFERTA = "ofetrasambaut";

  public static final String PNL_MODIFICAR_DERIVAR_CANDIDATOS_CAT = "ofedergescancat";

  public static final String PNL_GENERAR_INFORMES_DIFU_AUTO = "ofegeninfofedif";

  public final static String PNL_VISUALIZACION = "pnl_Visualizacion";

  /**
   * The three plantilla filter keys share the FIL_MAN_PLA_OFE stem and differ only in the pnl1_,
   * fic_ and pnl2_ prefixes.
   */
  public final static String PNL_DATOS_PLANTILLA_DEL_GRUPO = "pnl1_FIL_MAN_PLA_OFE";
  public final static String PNL_DATOS_FILTRO_PLANTILLAS = "fic_FIL_MAN_PLA_OFE";
  public final static String PNL_BOTONES_DIALOGOS_PLANTILLAS = "pnl2_FIL_MAN_PLA_OFE";

  /**
   * Its value uses neither the pnl nor the dlg prefix, so prefix-based lookups on those prefixes
   * skip it.
   */
  public final static String PNL_DATOS_GRUPOS_CAMPOS = "DDgrupdatpla";

  public static final String PNL_DIFUSION_PRINCIPALES = "pnl1_TAB_DAT_DES_OFE";
  /**
   * Equals PREFIJO_ETIQUETAS + "CAM_OFE_TXT_INF_ALT_DIF": the label prefix followed by a field
   * stem.
   */
  public static final String LBL_TEXTO_INFORMATIVO_FECHAS_DIFUSION = "lbl0_CAM_OFE_TXT_INF_ALT_DIF";

  /**
   * The _DES key appends "_DES" to the same fic_ stem. AGR_ENTIDAD_GESTORA further down holds that
   * stem with pnl0_ in place of fic_.
   */
  public static final String FIC_DATOS_ENTIDAD_GESTORA = "fic_AGR_OFE_DAT_ENT_GES_GES";
  public static final String FIC_DATOS_ENTIDAD_GESTORA_DES = "fic_AGR_OFE_DAT_ENT_GES_GES_DES";

  public final static String PNL_DATOS_FILTRO_INTERVALOS_CV_POR_PUESTO = "fic_FIL_MAN_INT_CVS_PUE";
  public final static String PNL_DIFUSION_AUTONOMICA = "ofedifuambiauto";
  public final static String PNL_DATOS_DIFUSION = "pnl0_AGR_OFE_DAT_DIF_AUT";
  public final static String PNL_TABLA_TIPOS_CENTRO_DIF_AUT = "pnl1_AGR_OFE_TIP_CEN_DIF_AUT";
  public final static String PNL_TABLA_ENTIDADES_GESTORAS_DIF_AUT = "pnl1_AGR_OFE_ENT_GES_DIF_AUT";
  public final static String PNL_TABLA_PROVINCIAS_DIF_AUT = "pnl1_AGR_OFE_PRO_DIF_AUT";
  public final static String PNL_TABLA_ENTIDADES_SUPRAMUN_DIF_AUT = "pnl1_AGR_OFE_SPR_DIF_AUT";
  public final static String PNL_TABLA_MUNICIPIOS_DIF_AUT = "pnl1_AGR_OFE_MUN_DIF_AUT";
  public final static String PNL_TABLA_LISTA_OFERTAS_DIFUSION_INFORME = "AGR_OFE_LIS_OFE_DIF_AUT_TBL";
  public final static String PNL_FECHAS_DIFU_ESTA = "pnl1_TAB_DAT_DIF_EST";

  /**
   * These two panel keys use "pnl_" with no digit, unlike the numbered pnl0_, pnl1_ and pnl2_
   * keys.
   */
  public static final String PNL_BOTONES_DIFUSION = "pnl_BOTONES_DIFUSION";
  public static final String PNL_BOTONES_CONSULTA = "pnl_BOTONES_CONSULTA";

  public static final String PNL_SELECCION_CAMPOS_TEXTO_DIFUSION = "ofeselcamtxtdifaut";
  public static final String TAB_SEL_CAM_TXT_CAMPOS_GENERALES = "tab_SUB_TAB_DAT_PRI";
  public static final String PNL_SEL_CAM_TXT_CAMPOS_GENERALES = "pnl0_SEL_TXT_DIF_DAT_GEN";
  public static final String PNL_SEL_CAM_TXT_RED_SEPE = "pnl0_SEL_TXT_DIF_RED_PRI";
  public static final String PNL_SEL_CAM_TXT_MEDIOS_TELEMATICOS = "pnl0_SEL_TXT_DIF_MED_TEL";
  public static final String PNL_SEL_CAM_TXT_MEDIOS_ESCRITOS = "pnl0_SEL_TXT_DIF_MED_ESC";
  public static final String TAB_DAT_TEX_DIF_EST = "tab_SUB_TAB_DAT_EST";
  public static final String PNL_SEL_CAM_TXT_ESTATAL = "pnl0_SEL_TXT_DIF_DAT_EST";
  public static final String TAB_SEL_CAM_TXT_ESTATAL = "tab_SEL_TXT_DIF_EST";

  public static final String PNL_DAT_TEX_DIF_EST = "pnl0_SEL_TXT_DIF_EST";
  public static final String PNL_TEXTO_DIFUSION = "ofetxtdifaut";

  public static final String PNL_COMPARTIR_GESTION_PRINCIPALES = "pnl0_TAB_DAT_DES_OFE";
  public static final String PNL_DATOS_COMPARTIR_GESTION = "pnl0_TAB_AGR_OFE_DAT_GES_COM";
  /**
   * Each of these six panel keys is "pnl0_" or "pnl1_" followed by the matching AGR_ value
   * declared just below. For example, "pnl1_" + AGR_PORVINCIA_GES_COM gives
   * "pnl1_AGR_OFE_PRO_GES_COM".
   */
  public static final String PNL_BOTONES_TIPOS_CENTRO_COM_GES = "pnl0_AGR_OFE_TIP_CEN_GES_COM";
  public static final String PNL_BOTONES_PROVINCIAS_COM_GES = "pnl1_AGR_OFE_PRO_GES_COM";
  public static final String PNL_BOTONES_ISLAS_COM_GES = "pnl1_AGR_OFE_ISL_GES_COM";
  public static final String PNL_BOTONES_MUNICIPIOS_COM_GES = "pnl1_AGR_OFE_MUN_GES_COM";
  public static final String PNL_BOTONES_SUPRAMUNICIPALES_COM_GES = "pnl1_AGR_OFE_SPR_GES_COM";
  public static final String PNL_BOTONES_ENTIDADES_GESTORAS_COM_GES = "pnl0_AGR_OFE_ENT_GES_GES_COM";

  public static final String AGR_TIPO_CENTRO_GES_COM = "AGR_OFE_TIP_CEN_GES_COM";
  public static final String AGR_PORVINCIA_GES_COM = "AGR_OFE_PRO_GES_COM";
  public static final String AGR_ISLA_GES_COM = "AGR_OFE_ISL_GES_COM";
  public static final String AGR_SUPRAMUNICIPAL_GES_COM = "AGR_OFE_SPR_GES_COM";
  public static final String AGR_MUNICIPIO_GES_COM = "AGR_OFE_MUN_GES_COM";
  public static final String AGR_ENTIDADES_GES_COM = "AGR_OFE_ENT_GES_GES_COM";

  public static final String PNL_CODIGO_TITULACION = "pnl0_CAM_OFE_COD_TIT";
  /**
   * Differs from PNL_CODIGO_TITULACION only by pnl1_ versus pnl0_.
   */
  public static final String PNL_CODIGO_TITULACION_1 = "pnl1_CAM_OFE_COD_TIT";

  public static final String PNL_COPIAR_OFERTA = "ofecopyemplmerc";

  public static final String PNL_INFORME_COMPLETO_OFE = "ofeinfcompemplmerc";

  /**
   * The estatal and EURES data each pair a pnl0_AGR_OFE_DAT_OFE_ panel with a tab_SUB_DAT_ tab
   * key, ending in EST and EUR respectively.
   */
  public static final String PNL_DADES_DIF_ESTATAL = "pnl0_AGR_OFE_DAT_OFE_EST";
  public static final String TAB_DADES_DIF_ESTATAL = "tab_SUB_DAT_EST";
  public static final String PNL_DADES_EURES = "pnl0_AGR_OFE_DAT_OFE_EUR";
  public static final String TAB_DADES_EURES = "tab_SUB_DAT_EUR";

  public static final String PESTANA_DATOS_COM_GES= "tab_OFE_DAT_GES_COM";

  public static final String PNL_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS = "ofelistcondif";
  public static final String PNL_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS = "AGR_OFE_LIS_CON_DIF";
  public static final String PNL_DIALOGO_TEXTO_DIFUSION = "pnl1_TAB_DAT_DIF_AUT";
  public static final String PNL_DIALOGO_DETALLE = "pnl_DAT_AMB_ACT";

  /**
   * Same value as PANT_CONSULTA_IDENTIFICADOR, so the value alone cannot show which of the two
   * names a caller meant.
   */
  public static final String PNL_CONSULTA_GESTION_DIF_AUT_IDEN = "ofeconsiden";
  public static final String PNL_CONSULTA_GESTION_DIF_AUT_CRIT = "ofeconscritdifusion";

  public static final String PNL_SELECCION_MODIFICACION_DIF_AUT = "ofeselmoddifaut";
  public static final String PNL_SELECCION_CRITERIOS_MODIFICACION_DIF_AUT = "ofeselcrimoddifaut";
  public static final String PNL_LISTA_OFERTAS_MODIFICACION_DIF_AUT = "ofelisofedifaut";
  public static final String PNL_MODIFICACION_DIF_AUT = "ofemoddifaut";
  public static final String PNL_MOD_DIF_AUT_CAMPOS_GENERALES_OFERTA = "pnl1_TAB_MOD_DIF_DAT_GEN";
  public static final String PNL_MOD_DIF_AUT_CAMPOS_GENERALES_DIFUSION = "pnl0_MOD_DIF_DAT_DIF";
  public static final String PNL_MOD_DIF_AUT_CAMPOS_TEXTO_DIFUSION = "pnl0_MOD_DIF_TXT_DIF";
  public static final String PNL_MOD_DIF_EST_CAMPOS_GENERALES_DIFUSION = "pnl0_MOD_DIF_DAT_EST";

  public static final String PNL_EMPRESARIO_EMPLEADOR = "pnl3_EPR_EPL";

  public static final String PNL_GENERAR_INFORMES_OFE_PEN_REG = "ofegeninfofepenreg";
  /**
   * PNL_SEL_ENT_GEST_REG is "pnl0_" plus this value. The three filter tables below share their
   * suffix with the INF_OFE_PEN_REG_ field keys, which swap AGR_ for CAM_, as in AGR_OFE_FIL_PRO
   * and CAM_OFE_FIL_PRO.
   */
  public static final String PNL_TABLA_ENT_GES = "AGR_OFE_ENT_GES_REG";
  public static final String PNL_TABLA_PRO = "AGR_OFE_FIL_PRO";
  public static final String PNL_TABLA_ENT_SUP = "AGR_OFE_FIL_ENT_SUP";
  public static final String PNL_TABLA_MUN = "AGR_OFE_FIL_MUN";
  public static final String PNL_SEL_ENT_GEST_REG = "pnl0_AGR_OFE_ENT_GES_REG";
  public static final String PNL_SEL_DEM_TERR = "pnl0_AGR_OFE_DIF_DEM_TER";

  public static final String PNL_GENERAR_INFORME_OFERTAS_REGISTRADAS_SIN_GESTION = "ofegeninfregges";
  public static final String PNL_TABLA_ENT_GES_GES = "AGR_OFE_ENT_GES_GES";

  public static final String PNL_TABLA_CAMPOS_TXT_DIF = "admtablacamtxtdif";
  public static final String PNL_TABLA_CONF_CAMPOS_TXT_DIF = "admconcamtxtdif";
  /**
   * Same value as DLG_MANTANIMIENTO_CAMPOS.
   */
  public static final String PNL_DIALOGO_ALTA_CAMPOS = "dlgofemancamtxtdif";
  public static final String TAB_CAMPOS_TXT_DIF = "AGR_OFE_REL_TIP_DIF_CAM";
  public static final String PNL_TIPO_DIFUSION = "pnl0_CAM_OFE_TIP_DIF_TEX_DIF";
  public static final String PNL_CAMPO_DIFUSION = "pnl1_CAM_OFE_CAM_TEX_DIF";
  public static final String PNL_FECHA_INICIO_VIGENCIA_CAMPO = "pnl0_CAM_OFE_FEC_INI_VIG_TEX_DIF";

  /**
   * Both entries repeat earlier values: PANT_CONSULTA_OFERTA and PNL_ALTA_OFERTA respectively.
   */
  public static final String PNL_DAT_REG_DAT_GES_CON = "ofeconsuofe";
  public static final String PNL_DAT_REG_DAT_GES = "ofealtaemplmerc";

  /**
   * The value is "pnl_" followed by the value of DLG_DATOS_DIRE_SELE.
   */
  public static final String PNL_DLG_DAT_DIR_SEL = "pnl_dlgofedatdirsel";
  public static final String PNL_DAT_DIR_SEL = "pnl_DAT_DIR_SEL_PRI";

  public static final String INF_OFE_PEN_REG_PROVINCIA = "CAM_OFE_FIL_PRO";
  public static final String INF_OFE_PEN_REG_ENTIDAD_SUPRAMUNICIPAL = "CAM_OFE_FIL_ENT_SUP";
  public static final String INF_OFE_PEN_REG_MUNICIPIO = "CAM_OFE_FIL_MUN";

  /**
   * One field key plus two check-box keys that differ only by chk0_ and chk1_. The ascending and
   * descending keys are distinct strings, so equals tells them apart.
   */
  public static final String COMBO_ORDENACION =                   "CAM_OFE_MAN_ORD_RES";
  public static final String CHECK_ORDENACION_ASC =               "chk0_CAM_OFE_TAB";
  public static final String CHECK_ORDENACION_DES =               "chk1_CAM_OFE_TAB";
  public static final String FECHA_FIN_DIFUSION_MAX =                   "CAM_COTA_MINIMA_FECHA_FIN_VIGENCIA";
  public static final String MODULO =                   "CAM_MODULO";
  public static final String CHECK_CRIT_OFE_PEN_REG =             "chk1_CAM_OFE_CRIT";
  /**
   * The registration-date pair differs only by the trailing 1 or 2. The gestion-range pair below
   * uses _DES and _HAS suffixes instead.
   */
  public static final String FECHA_REGISTRO_DESDE =                "CAM_OFE_FEC_REG1";
  public static final String FECHA_REGISTRO_HASTA =                "CAM_OFE_FEC_REG2";
  public static final String RANGO_PUESTOS_GESTION_DESDE =                   "CAM_OFE_RAN_PUE_GES_DES";
  public static final String RANGO_PUESTOS_GESTION_HASTA =                   "CAM_OFE_RAN_PUE_GES_HAS";

  public static final String DIR_SEL_TEMP = "AGR_DIR_SEL_TEMP";

  public static final String IND_SEPE_ESTATAL =					"CAM_OFE_IND_SEP_EST";
  public static final String IND_SEPE_AUTONOMICO =					"CAM_OFE_IND_SEP_AUT";


  /**
   * Each path piece ends with "/" and has no leading slash, so joining them gives a relative path
   * with no extra separator. For example, PATH_MODULO_OFERTA + PATH_DIALOGOS + DLG_DATOS_IDIOMAS
   * gives "ofe/dialogos/dlgofedatidi".
   */
  public static final String PATH_MODULO_OFERTA = "ofe/";
  public static final String PATH_MODULO_OFERTA_LARGO = "oferta/";
  public static final String PATH_DIALOGOS = "dialogos/";
  public static final String PATH_DELEGADOS = "delegados/";

  /**
   * LBL_FACTORS_PAO equals PREFIJO_ETIQUETAS + "CAM_OFE_COL_Q_DES_PAO". "CAM_" is itself a prefix
   * of "CAM_OFE", so a startsWith test on PREFIJO_CAMPO also accepts every CAM_OFE key. Test the
   * longer prefix first when the two must be told apart.
   */
  public static final String PREFIJO_ETIQUETAS = "lbl0_";
  public static final String PREFIJO_TEXFIELD = "txf0_";
  public static final String PREFIJO_TEXTOS = "TXT_";
  public static final String PREFIJO_TOOLTIPS = "TLP_";
  public static final String PREFIJO_CAMPO = "CAM_";
  public static final String PREFIJO_CAMPO_OFERTA = "CAM_OFE";

  /**
   * Document and report names mix lowercase with underscores and capitalised forms. Each must be
   * matched exactly as written.
   */
  public static final String DOC_RESULTADO_OFERTA = "documento_resultado_oferta";

  public static final String DOC_RECLAMACION_RESULTADO_OFERTA = "documento_reclamacion_resultado_oferta";

  public static final String INFORME_OFERTAS_DIFUSION = "informeofertasdifusion";
  public static final String INFORME_OFERTAS_PENDIENTES_REGISTRO = "informeofertapenreg";
  public static final String INFORME_OFERTAS_REGISTRADAS_SIN_GESTION = "informeofertaregsinges";
  public static final String INFORME_OFERTA_DIFUSION = "informe_oferta_difusion";
  /**
   * The two full-offer report names differ only by the OCA suffix, so "InformeOfertaPpal" is a
   * prefix of "InformeOfertaPpalOCA".
   */
  public static final String INFORME_OFERTA_COMPLETA_CA = "InformeOfertaPpal";
  public static final String INFORME_OFERTA_COMPLETA_OCA = "InformeOfertaPpalOCA";
  public static final String DOCUMENTO_REGISTRO_OFERTA =  "PresentacionOfertas";
  public static final String INFORME_CANDIDATOS_OFERTA = "InformeCandidatosPorOferta";

  public static final String INFORME_OFERTAS_CURSO = "OfertasEnCursoPpal";

  public static final String INFORME_TAULELL_OFERTA =  "informeOfertasTaulellPpal";

  public static final String INFORME_RESUM_TAULELL_OFERTA =  "informeOfertasTaulellResumenPpal";

  public static final String AGR_ENTIDAD_GESTORA =  "pnl0_AGR_OFE_DAT_ENT_GES_GES";

  public static final String AGR_PRINCIPALES_OFERTA =  "AGR_OFE_DAT_OFE";

  public static final String AGR_PROVINCIA_Y_MUNICIPIO =  "pnl0_AGR_OFE_UBI_PUE_TRA_1"; 
  public static final String AGR_PAIS_Y_COMUNIDAD =  "pnl0_AGR_OFE_UBI_PUE_TRA_2";
  /**
   * Button keys start btn_ or btnN_, with mixed or upper case after the prefix. Matching is
   * case-sensitive.
   */
  public static final String BTN_ACEPTAR =  "btn_Aceptar";
  public static final String BTN_CANCELAR =  "btn_Cancelar";
  public static final String BTN_LIMPIAR =  "btn_Limpiar";
  public static final String BTN_FINALIZAR =  "btn_Finalizar";
  public static final String BTN_ITINERANCIA =  "btn_Itinerancia";
  public static final String BTN_ERRORES =  "btn_ERRORES";
  public static final String BTN_ANADIR =  "btn_ANADIR";
  public static final String BTN_MODIFICAR =  "btn_MODIFICAR";
  public static final String BTN_BORRAR =  "btn_BORRAR";
  /**
   * Its value starts with btm_, so a test for the btn_ prefix does not match it.
   */
  public static final String BTN_BUSQUEDA_CRI =  "btm_ConsultaCri";

  public static final String BTN_VER_GRUPO =  "btn_Ver_Grupo";
  public static final String BTN_VER_CAMPOS =  "btn_Ver_Campos";
  public static final String BTN_IR_ANADIR =  "btn_Ir_Anadir";
  public static final String BTN_IR_MODIFICAR =  "btn_Ir_Modificar";

  /**
   * btn0_ and btn1_ separate next from previous. BTN_ACEPTAR_1 differs from BTN_ACEPTAR only by
   * its btn1_ prefix.
   */
  public static final String BTN_SIGUIENTE =  "btn0_SIGUIENTE";
  public static final String BTN_ANTERIOR =  "btn1_ANTERIOR";
  public static final String BTN_VER_DETALLE =  "btn_VerDetalle";
  public static final String BTN_ACEPTAR_1 =  "btn1_Aceptar";

  public static final String BTN_ATRAS =  "btn_Atras";
  public static final String BTN_SELECCIONAR =  "btn_Seleccionar";
  public static final String BTN_DESELECCIONAR =  "btn_Deseleccionar";


  public static final String BTN_INICIAR = "btn0_INICIAR";

  /**
   * Detail button keys are "btn_DETALLE_" plus a short lowercase code. "btn_DETALLE_so" is a
   * prefix of "btn_DETALLE_so2", and "btn_DETALLE_c" is a prefix of "btn_DETALLE_ci", so only
   * whole-string comparison separates these pairs.
   */
  public static final String BTN_DETALLE_OA = "btn_DETALLE_oa";
  public static final String BTN_DETALLE_I = "btn_DETALLE_i";
  public static final String BTN_DETALLE_FR = "btn_DETALLE_fr";
  public static final String BTN_DETALLE_C = "btn_DETALLE_c";
  public static final String BTN_DETALLE_T = "btn_DETALLE_t";
  public static final String BTN_DETALLE_CI = "btn_DETALLE_ci";
  public static final String BTN_DETALLE_DA = "btn_DETALLE_da";
  public static final String BTN_DETALLE_SR = "btn_DETALLE_sr";
  public static final String BTN_DETALLE_SO = "btn_DETALLE_so";
  public static final String BTN_DETALLE_SI = "btn_DETALLE_si";
  public static final String BTN_DETALLE_SO2 = "btn_DETALLE_so2";

  public static final String BTN_DIR_SELECCION = "btn_OTRAS_DIR_SEL";

  /**
   * Embeds the CAM_OFE_COD_POS_UBI field stem after a btn0_ prefix.
   */
  public static final String BTN_CODIGO_POSTAL= "btn0_CAM_OFE_COD_POS_UBI";

  public static final String BTN_FIN_DIFUSIO_EUR = "btn_FINDIFUSIOEUR";
  
  public static final String CBO_ACCIONES = "cbo_ACCION";
  public static final String PNL_CBO_ACCIONES = "pnl_AccionCombo";
  public static final String FECHA_MECANIZACION = "CAM_OFE_FEC_MEC";
  /**
   * A camel-case key, unlike the prefixed uppercase keys around it.
   */
  public static final String CONDICIONES_INICIALES = "condIniciales";

  /**
   * Each of these seven dialog names has a counterpart further down with "con" appended. For
   * example, "dlgofedatcap" becomes DLG_DATOS_CAPACIDADES_CON "dlgofedatcapcon", so a startsWith
   * test on the shorter name matches both.
   */
  public static final String DLG_DATOS_CAPACIDADES = "dlgofedatcap";
  public static final String DLG_DATOS_DIRE_SELE = "dlgofedatdirsel";
  public static final String DLG_DATOS_FORMACION_REG = "dlgofedatforreg";
  public static final String DLG_DATOS_FORMACION_REQ = "dlgofedatforreq";
  public static final String DLG_DATOS_CONOC_INFORMAT = "dlgofedatconinf";
  public static final String DLG_DATOS_IDIOMAS = "dlgofedatidi";
  public static final String DLG_DATOS_OCUP_ALTERNAT = "dlgofedatocualt";

  public static final String DLG_DATOS_UBI_ITINERANCIA = "dlgofedatubiiti";

  public static final String DLG_LISTA_CAR_CER_PRO = "dlgofeagrofecarcerpro";
  public static final String DLG_LISTA_AMB_TER_BUS = "dlgofeagrofedatambterbus";
  public static final String DLG_LISTA_CON_ESP = "dlgofeagrofedatconesp";
  public static final String DLG_LISTA_ESP_FOR_FO = "dlgofeagrofedatespforfo";
  public static final String DLG_LISTA_OFE_DIS = "dlgofeagrofedis";
  public static final String DLG_LISTA_PRM_CON = "dlgofeagrofeprmcon";
  public static final String DLG_LISTA_VEH_DIS = "dlgofeagrofevehdis";
  public static final String DLG_LISTA_SER_REQ = "dlgofedatserreq";
  public static final String DLG_LISTA_SER_OFR = "dlgofedatserofr";
  public static final String DLG_LISTA_SER_INI = "dlgofedatserini";

  public static final String DLG_LISTA_SER_OFE2 = "dlgofedatserofe2";

  public static final String DLG_DATOS_DIF_AUT = "dlgofedatdetdifaut";
  public static final String DLG_LISTA_OFE_DUP = "dlgofedup";

  public static final String DLG_MANTANIMIENTO_CAMPOS = "dlgofemancamtxtdif";

  public static final String DLG_LISTA_DIR_SEL = "dlgofelisdirsel";

  public static final String DLG_DATOS_CAPACIDADES_CON = "dlgofedatcapcon";
  public static final String DLG_DATOS_DIRE_SELE_CON = "dlgofedatdirselcon";
  public static final String DLG_DATOS_FORMACION_REG_CON = "dlgofedatforregcon";
  public static final String DLG_DATOS_FORMACION_REQ_CON = "dlgofedatforreqcon";
  public static final String DLG_DATOS_CONOC_INFORMAT_CON = "dlgofedatconinfcon";
  public static final String DLG_DATOS_IDIOMAS_CON = "dlgofedatidicon";
  public static final String DLG_DATOS_OCUP_ALTERNAT_CON = "dlgofedatocualtcon";

  public static final String DLG_DATOS_DIFUSION_AUTONOMICA_CON = "dlgofedatdifautcon";

  public static final String DLG_DATOS_RESUMEN_OFERTA = "dlgofedatresofe";

  public static final String DLG_DATOS_MANTENER_PLANTILLAS = "dlgofemantpla";
  public static final String DLG_DATOS_MANTENER_GRUPOS = "dlgofemantplacam";


  /**
   * Same value as DLG_DATOS_ITINERANCIA.
   */
  public static final String DLG_CONSULTA_ITINERANCIA = "dlgofeiti";

  /**
   * All six shared-management dialog names begin "dlgofeagrcomges" and differ only in the trailing
   * stem.
   */
  public static final String DLG_DATOS_TIPO_CENTRO_COM_GES = "dlgofeagrcomgestipcen";
  public static final String DLG_DATOS_ENTIDAD_GESTORA_COM_GES = "dlgofeagrcomgesentges";
  public static final String DLG_DATOS_PROVINCIA_COM_GES= "dlgofeagrcomgespro";
  public static final String DLG_DATOS_MUNICIPIO_COM_GES= "dlgofeagrcomgesmun";
  public static final String DLG_DATOS_ISLA_COM_GES = "dlgofeagrcomgesisla";
  public static final String DLG_DATOS_ENTIDAD_SUPRA_COM_GES = "dlgofeagrcomgesentsup";

  public static final String DLG_DATOS_ITINERANCIA = "dlgofeiti";

  /**
   * All five difusion dialog names begin "dlgofeagrdifaut" and differ only in the trailing stem.
   */
  public static final String DLG_DATOS_TIPOS_CENTRO = "dlgofeagrdifauttipcen";
  public static final String DLG_DATOS_ENT_SUPRAMUNICIPALES = "dlgofeagrdifautentsup";
  public static final String DLG_DATOS_ENT_GESTORAS = "dlgofeagrdifautentges";
  public static final String DLG_DATOS_PROVINCIAS = "dlgofeagrdifautpro";
  public static final String DLG_DATOS_MUNICIPIOS = "dlgofeagrdifautmun";

  public static final String DLG_DATOS_CAMPO_TEXTO = "dlgofeseltxtdif";
  public static final String DLG_DATOS_TEXTO_DIFUSION= "dlgofetxtdifuauto";
  public static final String DLG_DATOS_VER_DETALLE_GES_DIF = "dlgofedetcondif";

  public static final String DLG_TEXTO_DIFUSION = "dlgofedatresofedifusion";
  
  public static final String DLG_SELECCION_MEDIO_DIFUSION = "dlgofeselmeddif";
  public static final String DLG_DETALLE_OFERTA_MODIFICACION_DIF_AUT = "dlgofedatresofedifaut";

  public final static String DLG_SELECCION_GRUPO_PLANTILLA = "dlgofeselgrupla";

  public final static String DLG_DETALLE_MEDIO_DIFUSION = "dlgofedetmeddif";

  public static final String DLG_DATOS_ENTIDAD_GESTORA_REG = "dlgofeagrentgesreg";
  public static final String DLG_DATOS_PROVINCIA = "dlgofeagrpro";
  public static final String DLG_DATOS_MUNICIPIO = "dlgofeagrmun";
  public static final String DLG_DATOS_ENTIDAD_SUPRA = "dlgofeagrentsup";

  public static final String DLG_DATOS_ENTIDADES_GESTORAS = "dlgofeagrentgesges";
  
  public final static String DLG_DATOS_MANTENER_INTERVALOS_CV_POR_PUESTO = "dlgofemantintcvpuesto";

  public static final String DLG_DATOS_CANDIDATOS = "dlgofedatrelofedem";

  /**
   * Fourteen int counts, one per group named after NUM_OCURRENCIAS_. Values run from 3 to 10, and
   * NUM_OCURRENCIAS_TER_BUS is the only one above 5.
   */
  public static final int NUM_OCURRENCIAS_PRM_COND = 3;
  public static final int NUM_OCURRENCIAS_VEH_DISP = 4;
  public static final int NUM_OCURRENCIAS_DISC = 3;
  public static final int NUM_OCURRENCIAS_ESP_FO = 5;
  public static final int NUM_OCURRENCIAS_CON_ESP = 5;
  public static final int NUM_OCURRENCIAS_CER_PRO = 5;
  public static final int NUM_OCURRENCIAS_TER_BUS = 10;
  public static final int NUM_OCURRENCIAS_CAP = 4;
  public static final int NUM_OCURRENCIAS_TIT = 3;
  public static final int NUM_OCURRENCIAS_CON_INF = 5;
  public static final int NUM_OCURRENCIAS_IDI = 4;
  public static final int NUM_OCURRENCIAS_FOR_REQ = 4;
  public static final int NUM_OCURRENCIAS_GRUPOS_PLANTILLAS = 4;
  public static final int NUM_OCURRENCIAS_OCU_ALT = 5;

  /**
   * Licence codes are two-digit zero-padded strings from "01" to "18". Compare them as text with
   * equals, since "01" and "1" differ. Their string order matches numeric order only while every
   * code keeps two digits.
   */
  public static final String LC_LICENCIA_CICLOMOTOR =                         "01";
  public static final String LM_COCHES_MINUSVALIDOS =                         "02";
  public static final String LA_VEHICULO_AGRICOLA =                           "03";
  public static final String A1_MOTOCICLETAS_LIGERAS =                        "04";
  public static final String A_MOTOCICLETAS =                                 "05";
  public static final String B_AUTOMOVIL =                                    "06";
  public static final String BTP_B_VEHICULOS_PRIORITARIOS =                   "07";
  public static final String C1_AUTOMOVIL_CON_LIMITE_MASA_Y_ASIENTOS =        "08";
  public static final String C_AUTOMOVIL_CON_LIMITE_ASIENTOS =                "09";
  public static final String D1_AUTOMOVIL_TRANSPORTE_PERSONAS_CON_LIMITE_REMOLQUE = "10";
  public static final String D_AUTOMOVIL_TRANSPORTE_PERSONAS =                "11";
  public static final String E_Y_B_AUTOMOVIL_CLASE_B =                        "12";
  public static final String E_Y_BTP_AUTOMOVIL_CLASE_B_CON_REMOLQUE =         "13";
  public static final String E_Y_C1_AUTOMOVIL_CLASE_C1 =                      "14";
  public static final String E_Y_C_AUTOMOVIL_CLASE_C =                        "15";
  public static final String E_Y_D1_AUTOMOVIL_CLASE_D1 =                      "16";
  public static final String E_Y_D_AUTOMOVIL_CLASE_D =                        "17";
  public static final String X_DESCONOCIDO_TIPO_E =                           "18";

  /**
   * Minimum ages as ints: 16 for the LC, LM, LA and A1 group, 21 for the D group named, and 18 for
   * every other permit.
   */
  public static final int EDAD_MINIMA_PERMISO_D_D1_D1YE_DYE =      21;
  public static final int EDAD_MINIMA_PERMISO_LC_LM_LA_A1 =        16;
  public static final int EDAD_MINIMA_OTROS_PERMISOS =             18;

  /**
   * All three check keys start with CAM_OFE_ and end with _MOD_DIF.
   */
  public static final String CHK_PERIODO_DIFUSION = "CAM_OFE_PER_DIF_MOD_DIF";
  public static final String CHK_PARAMETROS_DIFUSION = "CAM_OFE_MOD_DIF_PAR_MOD_DIF";
  public static final String CHK_TEXTO_LIBRE_DIFUSION = "CAM_OFE_TXT_LIB_MOD_DIF";

  public static final String PANT_RESUMEN_OFERTA = "oferesumen";

  /**
   * Taulell screens and keys. The mixed-case "TaulOfe" endings must be matched with their
   * capitals.
   */
  public static final String PANT_DOC_TAULELL_1_OFERTA =  "ofedoctaulellofe";

  public static final String PANT_INFORME_TAUL_OFERTA=  "ofegeninfofetaulell";

  public static final String PANT_CONSULTA_IDE_OFE_TAUL =  "ofeconsidenTaulOfe";

  public static final String PNL_TIPO_CENT_TAUL =  "AGR_OFE_TIP_CEN_TAUL_OFE";

  public static final String PNL_ID_OFERTA_TAUL =  "AGR_OFE_IDE_OFE";

  public static final String PNL_SECTOR_TAUL =  "AGR_OFE_SEC_OCU_TAUL";

  /**
   * The value is "dlg" + PANT_CONSULTA_IDE_OFE_TAUL, keeping the mixed case.
   */
  public static final String DLG_DATOS_ID_OFERTA =  "dlgofeconsidenTaulOfe";

  public static final String PANT_INFORME_RESUMEN_TAUL_OFERTA=  "ofegeninfoferesumtaulell";

  /**
   * Both check keys start chk1_CAM_OFE_ and differ only in their last three letters.
   */
  public static final String CHK_CAM_OFE_ACU = "chk1_CAM_OFE_ACU";
  public static final String CHK_CAM_OFE_COM = "chk1_CAM_OFE_COM";
  public static final String PNL_FACTORS_PAO = "pnl0_FACTORS_PAO";
  public static final String LBL_FACTORS_PAO = "lbl0_CAM_OFE_COL_Q_DES_PAO";
  /**
   * These five field keys share the CAM_OFE_COL_Q_ stem. TAULA_PRECOLECTIU extends the stem of
   * PNL_AGR_OFE_DAT_COL_Q without its pnl0_ prefix.
   */
  public static final String CAMP_DISP_TREBALLAR = "CAM_OFE_COL_Q_DIS_TRE";
  public static final String CAMP_COMU_ADEQUADA = "CAM_OFE_COL_Q_COM_ADE";
  public static final String CAMP_DISP_APRENENTATGE = "CAM_OFE_COL_Q_DIS_APRE";
  public static final String CAMP_REL_INT_ADEQUADA = "CAM_OFE_COL_Q_REL_INT_ADE";
  public static final String CAMP_PRECOLECTIU = "CAM_OFE_COL_Q_PRECOL_COD";

  public static final String TAULA_PRECOLECTIU = "AGR_OFE_DAT_COL_Q_PRECOL";

  /**
   * With PANT_CONSULTA_INTERVALOS_CV_POR_PUESTO these form three screen names sharing one prefix,
   * separated only by the tpo and ofe suffixes.
   */
  public static final String PANT_CONSULTA_INTERVALOS_CV_POR_PUESTO_TIPO_OFERTA = "ofemantintcvporpuestotpo";
  public static final String PANT_CONSULTA_INTERVALOS_CV_POR_PUESTO_OFERTA = "ofemantintcvporpuestoofe";
  
}
