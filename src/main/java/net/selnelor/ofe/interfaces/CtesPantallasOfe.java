/*
 * Declares only string constants and no methods, so a class can use them unqualified by
 * implementing the interface, or by naming them through it, as in CtesPantallasOfe.BTN_ACEPTAR.
 * Each field is implicitly public, static and final. Because every value is a string literal, each
 * one is a compile-time constant that Java copies into the class files of the code reading it, so
 * a changed value takes effect there only after that code is recompiled. The constant names group
 * the values as screens, panels, tabs, buttons, dialogs and flag letters. Several pairs of
 * constants hold equal strings; these are noted where they occur.
 */
package net.selnelor.ofe.interfaces;

public interface CtesPantallasOfe {

	/**
	 * These screen values are run-together lower-case words with no separator, unlike the
	 * underscored panel values further down; a comparison with String.equals is case-sensitive, so
	 * spelling and case must match exactly.
	 */
	String PANT_CONSULTA_OFERTA = "ofeconsuofe";
	String PANT_CONCLUSION_IDENTIFICADOR = "ofeconcmanuiden";
	String PANT_CONCLUSION_PRINCIPALES = "ofeconcmanu";
	String PANT_CONCLUSION_ERROR_IDENTIFICADOR = "ofeconcmanuerroiden";
	String PANT_CONCLUSION_ERROR_PRINCIPALES = "ofeconcmanuerro";
	String PANT_BAJA_IDENTIFICADOR = "ofebajamanualiden";
	String PANT_BAJA_PRINCIPALES = "ofebajamanual";
	String PANT_SELECCION_CRITERIOS = "ofeconscrit";
	String PANT_LISTA_OFERTAS = "ofelistofe";
	String PANT_CONSULTA_CONFIG_CAMPOS_DIF_AUT_CRIT = "admcamtxtdif";
	/**
	 * Holds the same text as PNL_CONSULTA_GESTION_DIF_AUT_IDEN, so an equals comparison cannot
	 * tell the two names apart, and editing one value without the other makes them diverge.
	 */
	String PANT_CONSULTA_IDENTIFICADOR = "ofeconsiden";
	String PANT_COMPARTIR_GESTION = "ofecompgestion";
	String PANT_RETROTRAER_OFERTA = "oferetroconccober";
	String PANT_DOCUMENTO_REGISTRO_OFERTA = "ofedocregofe";
	String PANT_CARTA_RECLAMACION_RESULTADO = "ofedocreclamacionresultado";
	String PANT_CARTA_COMUNICACION_RESULTADO = "ofedocresultadooferta";

	/**
	 * Unlike the pnl0_ values that follow, this value has no underscore; PNL_COMPLETAR_OFERTA,
	 * PNL_MODIFICACION_OFERTA and PNL_COPIAR_OFERTA share its ending and differ from it only in
	 * the middle letters, so a one-letter slip can yield another valid constant.
	 */
	String PNL_ALTA_OFERTA = "ofealtaemplmerc";
	/**
	 * The values in this run all use the pnl0_ prefix followed by upper-case segments joined by
	 * underscores.
	 */
	String PNL_DATOS_OFERENTE = "pnl0_DAT_IDE_OFE";
	String PNL_DATOS_SELECCION = "pnl0_DAT_SEL";
	String PNL_DATOS_AMBITO_OCU = "pnl0_DAT_AMB_OCU";
	String PNL_DATOS_OCU = "pnl0_DAT_OCU";
	String PNL_DATOS_CTRL = "pnl0_DAT_CTR";
	String PNL_DATOS_REQ_GEN = "pnl0_DAT_REQ_GEN";
	String PNL_DATOS_DIS = "pnl0_TAB_DAT_DIS";
	String PNL_DATOS_FOR = "pnl0_DAT_REQ_FOR";
	String PNL_DATOS_CER_PRO = "pnl0_DAT_CER_PRO";
	String PNL_DATOS_IDI = "pnl0_DAT_IDI";
	String PNL_DATOS_CON_INF = "pnl0_DAT_CON_INF";
	String PNL_DATOS_OTR_EXP = "pnl0_DAT_OTR_EXP";
	String PNL_DATOS_GES_DES = "pnl0_DAT_GES_DES";
	String PNL_DATOS_PAR_BUS_CAN = "pnl0_DAT_GES_PAR_BUS_CAN";
	String PNL_DATOS_ESP_SER = "pnl0_DAT_GES_ESP_SER";
	/**
	 * Shares the ESP_SER ending with PNL_DATOS_ESP_SER but starts tab_SUB_ rather than
	 * pnl0_DAT_GES_, so the two are distinct strings.
	 */
	String TAB_DATOS_ESP_SER = "tab_SUB_DAT_ESP_SER";
	/**
	 * Equal to SOLAPA_DATOS_ADMINISTRATIVOS below, so both names carry one string.
	 */
	String TAB_DATOS_ADMIN = "tab_DAT_ADM";
	String TAB_DATOS_GESTION_DESEMPLEO = "tbd_TAB_DAT_GES_DES";
	String SOLAPA_DATOS_GENERALES = "tab_DAT_GEN";
	String SOLAPA_DATOS_DESCRIPCION_OFERTA = "tab_DAT_DES_OFE";
	String SOLAPA_DATOS_PERSONALES = "tab_DAT_PER";
	String SOLAPA_DATOS_GESTION = "tab_DAT_GES";
	String SOLAPA_DATOS_ADMINISTRATIVOS = "tab_DAT_ADM";
	/**
	 * Mixes case after the tbd_ prefix, unlike the all-upper-case tab values around it.
	 */
	String TAB_GENERAL = "tbd_Solapas";
	String TAB_DATOS_GESTION = "pnl0_TAB_DAT_GES";
	String TAB_DATOS_DESCRIPCION_OFERTA = "tbd_TAB_DAT_DES_OFE";
	/**
	 * From here most panel values insert AGR_OFE_ after the pnl digit; PNL_DATOS_INFORMATICA
	 * differs from PNL_DATOS_CON_INF above only by that inserted part.
	 */
	String PNL_DATOS_OFE_COL_SOC = "pnl0_AGR_OFE_DAT_OFE_COL_SOC";
	String PNL_DATOS_OFE_PRECONV = "pnl0_AGR_OFE_DAT_OFE_PRC";
	String PNL_DATOS_OFE_CONV = "pnl0_AGR_OFE_DAT_OFE_CNV";
	String PNL_DATOS_OFE_TALLER = "pnl0_AGR_OFE_DAT_OFE_TAL";
	String PNL_DATOS_OFE_ET_CO = "pnl0_AGR_OFE_DAT_OFE_ET_CO";
	String PNL_DATOS_OFE_ET_CO_FOR = "pnl0_AGR_OFE_DAT_OFE_ET_CO_FOR";
	String PNL_DATOS_OFE_ORIENT = "pnl0_AGR_OFE_DAT_OFE_ORI";
	String PNL_DATOS_OFE_FOR_OCU = "pnl0_AGR_OFE_DAT_OFE_FOR_OCU";
	String PNL_DATOS_UBICACION_ITINERANTE = "pnl0_AGR_OFE_DAT_UBI_ITI";
	String PNL_DATOS_DIRECCION_PUESTO_TRABAJO = "pnl0_AGR_OFE_DAT_DIR_PUE_TRA";
	String PNL_DATOS_OCUPACIONES_ALTERNATIVAS = "pnl0_AGR_OFE_DAT_OCU_ALT";
	String PNL_DATOS_CERTIFICADOS_EMITIR = "pnl0_AGR_OFE_TIP_CER_EMI";
	String PNL_DATOS_VEHICULOS_DISPONIBLES = "pnl0_AGR_OFE_VEH_DIS";
	String PNL_DATOS_PERMISOS_CONDUCIR = "pnl0_AGR_OFE_PRM_CON";
	/**
	 * Starts pnl1_ while PNL_BOTONES_DISCAPACIDAD starts pnl0_ with the same remainder, so the
	 * digit alone separates them.
	 */
	String PNL_DATOS_DISCAPACIDAD = "pnl1_AGR_OFE_DIS";
	String PNL_DATOS_CAPACIDAD = "pnl0_AGR_OFE_CAP";
	String PNL_DATOS_TITULACIONES = "pnl0_AGR_OFE_DAT_TIT";
	String PNL_DATOS_ESPECIALIDADES_FORM_FO = "pnl0_AGR_OFE_DAT_ESP_FOR_FO";
	String PNL_DATOS_FORMACION_REQUERIDA = "pnl0_AGR_OFE_DAT_FOR_REQ";
	String PNL_DATOS_IDIOMAS = "pnl0_AGR_OFE_DAT_IDI";
	String PNL_DATOS_INFORMATICA = "pnl0_AGR_OFE_DAT_CON_INF";
	String PNL_DATOS_CERTIFICADOS_PROFESIONALES = "pnl0_AGR_OFE_CAR_CER_PRO";
	String PNL_DATOS_CONOCIMIENTOS_ESPECIFICOS = "pnl0_AGR_OFE_DAT_CON_ESP";
	String PNL_DATOS_EXPERIENCIA_OTRA_OCUPACION = "pnl0_AGR_OFE_DAT_EXP_OCU";
	String PNL_DATOS_EXPERIENCIA_ESFUERZO_FISICO = "pnl0_AGR_OFE_DAT_EEF";
	String PNL_DATOS_EXPERIENCIA_CARA_PUBLICO = "pnl0_AGR_OFE_DAT_EXP_CAR_PUB";
	/**
	 * Uses pnl1_ although most neighbouring values use pnl0_.
	 */
	String PNL_DATOS_BOLSA_EMPLEO = "pnl1_AGR_OFE_DAT_BEM";
	String PNL_DATOS_MUNICIPIO_BUSQUEDA = "pnl0_AGR_OFE_DAT_AMB_TER_BUS";
	String PNL_DATOS_GESTION_COMPARTIDA = "pnl0_AGR_OFE_DAT_GES_COM";
	String PNL_DATOS_DIFUSION_ESTATAL = "pnl0_AGR_OFE_DAT_DIF_EST";
	/**
	 * Same string as PNL_DATOS_DIFUSION further down.
	 */
	String PNL_DATOS_DIFUSION_AUTONOMICA = "pnl0_AGR_OFE_DAT_DIF_AUT";
	String PNL_DATOS_DELEGACION = "pnl0_AGR_OFE_DAT_DEL";
	String PNL_DATOS_SERVICIOS_REQUERIDOS = "pnl0_AGR_OFE_SER_REQ";
	String PNL_DATOS_SERVICIOS_OFRECIDOS = "pnl0_AGR_OFE_SER_OFR";
	String PNL_DATOS_SERVICIOS_INICIADOS = "pnl0_AGR_OFE_SER_INI";
	String PNL_DATOS_SERVEIS_OFERTS_2 = "pnl0_AGR_OFE_SER_OFE2";

	/**
	 * Each of these three values repeats the remainder of a PNL_DATOS_ constant above under a
	 * different digit: pnl2_ against pnl0_ for the itinerant locations, pnl0_ against pnl1_ for
	 * disability, and pnl1_ against pnl0_ for municipalities. In each pair the digit is the only
	 * difference.
	 */
	String PNL_BOTONES_UBICACIONES_ITIENERANTES = "pnl2_AGR_OFE_DAT_UBI_ITI";
	String PNL_BOTONES_DISCAPACIDAD = "pnl0_AGR_OFE_DIS";
	String PNL_BOTONES_MUNICIPIOS_BUSQUEDA = "pnl1_AGR_OFE_DAT_AMB_TER_BUS";

	String PNL_COMPLETAR_OFERTA = "ofecompemplmerc";
	String PNL_MODIFICACION_OFERTA = "ofemodiemplmerc";
	String PNL_TRASLADAR_OFERTA = "ofetrasambaut";
	String PNL_MODIFICAR_DERIVAR_CANDIDATOS_CAT = "ofedergescancat";
	String PNL_GENERAR_INFORMES_DIFU_AUTO = "ofegeninfofedif";
	String PNL_VISUALIZACION = "pnl_Visualizacion";
	
	String PNL_DIFUSION_AUTONOMICA = "ofedifuambiauto";
	/**
	 * Equal to PNL_DATOS_DIFUSION_AUTONOMICA above, so either name gives the same value.
	 */
	String PNL_DATOS_DIFUSION = "pnl0_AGR_OFE_DAT_DIF_AUT";
	String PNL_TABLA_TIPOS_CENTRO_DIF_AUT = "pnl1_AGR_OFE_TIP_CEN_DIF_AUT";
	String PNL_TABLA_ENTIDADES_GESTORAS_DIF_AUT = "pnl1_AGR_OFE_ENT_GES_DIF_AUT";
	String PNL_TABLA_PROVINCIAS_DIF_AUT = "pnl1_AGR_OFE_PRO_DIF_AUT";
	String PNL_TABLA_ENTIDADES_SUPRAMUN_DIF_AUT = "pnl1_AGR_OFE_SPR_DIF_AUT";
	String PNL_TABLA_MUNICIPIOS_DIF_AUT = "pnl1_AGR_OFE_MUN_DIF_AUT";

	/**
	 * Despite the PNL_ name, the value has no pnl prefix, as with PNL_TABLA_ENT_GES and
	 * PNL_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS; a comparison sees only the value.
	 */
	String PNL_TABLA_LISTA_OFERTAS_DIFUSION_INFORME = "AGR_OFE_LIS_OFE_DIF_AUT_TBL";
	String PNL_BOTONES_DIFUSION = "pnl_BOTONES_DIFUSION";
	String PNL_BOTONES_CONSULTA = "pnl_BOTONES_CONSULTA";
	String PNL_SELECCION_CAMPOS_TEXTO_DIFUSION = "ofeselcamtxtdifaut";
	String PNL_SEL_CAM_TXT_CAMPOS_GENERALES = "pnl0_SEL_TXT_DIF_DAT_GEN";
	String PNL_SEL_CAM_TXT_RED_SEPE = "pnl0_SEL_TXT_DIF_RED_PRI";
	String PNL_SEL_CAM_TXT_MEDIOS_TELEMATICOS = "pnl0_SEL_TXT_DIF_MED_TEL";
	String PNL_SEL_CAM_TXT_MEDIOS_ESCRITOS = "pnl0_SEL_TXT_DIF_MED_ESC";
	String PNL_TEXTO_DIFUSION = "ofetxtdifaut";

	/**
	 * Differs from TAB_DATOS_DESCRIPCION_OFERTA only in its leading pnl0_ where that one has tbd_.
	 */
	String PNL_COMPARTIR_GESTION_PRINCIPALES = "pnl0_TAB_DAT_DES_OFE";
	String PNL_DATOS_COMPARTIR_GESTION = "pnl0_TAB_AGR_OFE_DAT_GES_COM";
	/**
	 * This group mixes pnl2_ and pnl1_ prefixes, so the digit has to be copied from the value
	 * itself rather than assumed from a neighbour.
	 */
	String PNL_BOTONES_TIPOS_CENTRO_COM_GES = "pnl2_AGR_OFE_TIP_CEN_GES_COM";
	String PNL_BOTONES_PROVINCIAS_COM_GES = "pnl1_AGR_OFE_PRO_GES_COM";
	String PNL_BOTONES_ISLAS_COM_GES = "pnl1_AGR_OFE_ISL_GES_COM";
	String PNL_BOTONES_MUNICIPIOS_COM_GES = "pnl1_AGR_OFE_MUN_GES_COM";
	String PNL_BOTONES_SUPRAMUNICIPALES_COM_GES = "pnl1_AGR_OFE_SPR_GES_COM";
	String PNL_BOTONES_ENTIDADES_GESTORAS_COM_GES = "pnl2_AGR_OFE_ENT_GES_GES_COM";

	String PNL_COPIAR_OFERTA = "ofecopyemplmerc";
	String PESTANA_DATOS_COM_GES = "tab_OFE_DAT_GES_COM";
	String PNL_PANTALLA_LISTA_OFERTAS_DIFUNDIDAS_LOCALIZADAS = "ofelistcondif";
	String PNL_TABLA_LISTA_OFERTAS_DIFSUION_LOCALIZADAS = "AGR_OFE_LIS_CON_DIF";
	String PNL_DIALOGO_TEXTO_DIFUSION = "pnl1_TAB_DAT_DIF_AUT";
	String PNL_DIALOGO_DETALLE = "pnl_DAT_AMB_ACT";
	/**
	 * Repeats the value of PANT_CONSULTA_IDENTIFICADOR.
	 */
	String PNL_CONSULTA_GESTION_DIF_AUT_IDEN = "ofeconsiden";
	String PNL_CONSULTA_GESTION_DIF_AUT_CRIT = "ofeconscritdifusion";
	String PNL_SELECCION_MODIFICACION_DIF_AUT = "ofeselmoddifaut";
	String PNL_SELECCION_CRITERIOS_MODIFICACION_DIF_AUT = "ofeselcrimoddifaut";
	String PNL_LISTA_OFERTAS_MODIFICACION_DIF_AUT = "ofelisofedifaut";
	String PNL_MODIFICACION_DIF_AUT = "ofemoddifaut";
	/**
	 * Uses pnl1_, while the next two modification panels use pnl0_.
	 */
	String PNL_MOD_DIF_AUT_CAMPOS_GENERALES_OFERTA = "pnl1_TAB_MOD_DIF_DAT_GEN";
	String PNL_MOD_DIF_AUT_CAMPOS_GENERALES_DIFUSION = "pnl0_MOD_DIF_DAT_DIF";
	String PNL_MOD_DIF_AUT_CAMPOS_TEXTO_DIFUSION = "pnl0_MOD_DIF_TXT_DIF";

	String PNL_GENERAR_INFORMES_OFE_PEN_REG = "ofegeninfofepenreg";
	String PNL_GENERAR_INFORME_OFERTAS_REGISTRADAS_SIN_GESTION = "ofegeninfregges";

	String PNL_TABLA_ENT_GES = "AGR_OFE_ENT_GES";
	/**
	 * Shares the adm start and camtxtdif ending with PANT_CONSULTA_CONFIG_CAMPOS_DIF_AUT_CRIT and
	 * the next constant, differing only in the middle letters.
	 */
	String PNL_TABLA_CAMPOS_TXT_DIF = "admtablacamtxtdif";
	String PNL_TABLA_CONF_CAMPOS_TXT_DIF = "admconcamtxtdif";
	/**
	 * Same string as DLG_MANTANIMIENTO_CAMPOS.
	 */
	String PNL_DIALOGO_ALTA_CAMPOS = "dlgofemancamtxtdif";

	String TAB_CAMPOS_TXT_DIF = "AGR_OFE_REL_TIP_DIF_CAM";

	String PNL_TIPO_DIFUSION = "pnl0_CAM_OFE_TIP_DIF_TEX_DIF";
	String PNL_CAMPO_DIFUSION = "pnl1_CAM_OFE_CAM_TEX_DIF";
	String PNL_FECHA_INICIO_VIGENCIA_CAMPO = "pnl0_CAM_OFE_FEC_INI_VIG_TEX_DIF";
	String COMBO_ORDENACION = "CAM_OFE_MAN_ORD_RES";
	/**
	 * The two check-box values differ only in chk0_ versus chk1_; CHECK_CRIT_OFE_PEN_REG also uses
	 * chk1_ but has a different remainder, so it does not equal CHECK_ORDENACION_DES.
	 */
	String CHECK_ORDENACION_ASC = "chk0_CAM_OFE_TAB";
	String CHECK_ORDENACION_DES = "chk1_CAM_OFE_TAB";

	/**
	 * Like MODULO and COMBO_ORDENACION, this value starts with CAM_ and has no panel digit.
	 */
	String FECHA_FIN_DIFUSION_MAX = "CAM_COTA_MINIMA_FECHA_FIN_VIGENCIA";
	String MODULO = "CAM_MODULO";
	String CHECK_CRIT_OFE_PEN_REG = "chk1_CAM_OFE_CRIT";

	String AGR_ENTIDAD_GESTORA = "pnl0_AGR_OFE_DAT_ENT_GES_GES";
	String AGR_PRINCIPALES_OFERTA = "AGR_OFE_DAT_OFE";
	String AGR_PROVINCIA_Y_MUNICIPIO = "pnl0_AGR_OFE_UBI_PUE_TRA_1";
	String AGR_PAIS_Y_COMUNIDAD = "pnl0_AGR_OFE_UBI_PUE_TRA_2";

	/**
	 * Button values mix case after btn_, for example btn_Aceptar against btn_ERRORES; equals and
	 * switch on strings are case-sensitive, so the case must be reproduced exactly.
	 */
	String BTN_ACEPTAR = "btn_Aceptar";
	String BTN_CANCELAR = "btn_Cancelar";
	String BTN_LIMPIAR = "btn_Limpiar";
	String BTN_FINALIZAR = "btn_Finalizar";
	String BTN_ITINERANCIA = "btn_Itinerancia";
	String BTN_ERRORES = "btn_ERRORES";
	String BTN_ANADIR = "btn_ANADIR";
	String BTN_MODIFICAR = "btn_MODIFICAR";
	String BTN_BORRAR = "btn_BORRAR";
	String BTN_CODIGO_POSTAL = "btn0_CAM_OFE_COD_POS_UBI";
	/**
	 * A pair of one-letter flag values rather than component identifiers; a test for S does not
	 * match N, and neither matches a lower-case letter.
	 */
	String IMPRIMIR_CARTA_EMPRESARIO_CIERTO = "S";
	String IMPRIMIR_CARTA_EMPRESARIO_FALSO = "N";
	/**
	 * cbo_ACCION and pnl_AccionCombo have no digit after their prefix.
	 */
	String CBO_ACCIONES = "cbo_ACCION";
	String PNL_CBO_ACCIONES = "pnl_AccionCombo";
	/**
	 * Dialog values are lower-case run-together words that begin with dlgofe, so a mistyped letter
	 * still looks plausible.
	 */
	String DLG_DATOS_CAPACIDADES = "dlgofedatcap";
	String DLG_DATOS_DIRE_SELE = "dlgofedatdirsel";
	String DLG_DATOS_FORMACION_REG = "dlgofedatforreg";
	String DLG_DATOS_FORMACION_REQ = "dlgofedatforreq";
	String DLG_DATOS_CONOC_INFORMAT = "dlgofedatconinf";
	String DLG_DATOS_IDIOMAS = "dlgofedatidi";
	String DLG_DATOS_OCUP_ALTERNAT = "dlgofedatocualt";
	String DLG_DATOS_UBI_ITINERANCIA = "dlgofedatubiiti";
	String DLG_LISTA_CAR_CER_PRO = "dlgofeagrofecarcerpro";
	String DLG_LISTA_AMB_TER_BUS = "dlgofeagrofedatambterbus";
	String DLG_LISTA_CON_ESP = "dlgofeagrofedatconesp";
	String DLG_LISTA_ESP_FOR_FO = "dlgofeagrofedatespforfo";
	String DLG_LISTA_OFE_DIS = "dlgofeagrofedis";
	String DLG_LISTA_PRM_CON = "dlgofeagrofeprmcon";
	String DLG_LISTA_VEH_DIS = "dlgofeagrofevehdis";
	String DLG_LISTA_SER_REQ = "dlgofedatserreq";
	String DLG_LISTA_SER_OFR = "dlgofedatserofr";
	String DLG_LISTA_SER_INI = "dlgofedatserini";
	String DLG_LISTA_SER_OFE2 = "dlgofedatserofe2";
	String DLG_DATOS_DIF_AUT = "dlgofedatdetdifaut";
	String DLG_LISTA_OFE_DUP = "dlgofedup";
	/**
	 * Same string as PNL_DIALOGO_ALTA_CAMPOS.
	 */
	String DLG_MANTANIMIENTO_CAMPOS = "dlgofemancamtxtdif";
	/**
	 * The seven _CON values from here through DLG_DATOS_OCUP_ALTERNAT_CON each add con to the end
	 * of the matching value above. DLG_DATOS_DIFUSION_AUTONOMICA_CON does not follow that pattern
	 * relative to DLG_DATOS_DIF_AUT.
	 */
	String DLG_DATOS_CAPACIDADES_CON = "dlgofedatcapcon";
	String DLG_DATOS_DIRE_SELE_CON = "dlgofedatdirselcon";
	String DLG_DATOS_FORMACION_REG_CON = "dlgofedatforregcon";
	String DLG_DATOS_FORMACION_REQ_CON = "dlgofedatforreqcon";
	String DLG_DATOS_CONOC_INFORMAT_CON = "dlgofedatconinfcon";
	String DLG_DATOS_IDIOMAS_CON = "dlgofedatidicon";
	String DLG_DATOS_OCUP_ALTERNAT_CON = "dlgofedatocualtcon";
	String DLG_DATOS_DIFUSION_AUTONOMICA_CON = "dlgofedatdifautcon";
	String DLG_DATOS_RESUMEN_OFERTA = "dlgofedatresofe";
	/**
	 * Equal to DLG_DATOS_ITINERANCIA, so both names hold one value.
	 */
	String DLG_CONSULTA_ITINERANCIA = "dlgofeiti";
	/**
	 * These values share the dlgofeagrcomges start and differ only in the ending.
	 */
	String DLG_DATOS_TIPO_CENTRO_COM_GES = "dlgofeagrcomgestipcen";
	String DLG_DATOS_ENTIDAD_GESTORA_COM_GES = "dlgofeagrcomgesentges";
	String DLG_DATOS_PROVINCIA_COM_GES = "dlgofeagrcomgespro";
	String DLG_DATOS_MUNICIPIO_COM_GES = "dlgofeagrcomgesmun";
	String DLG_DATOS_ISLA_COM_GES = "dlgofeagrcomgesisla";
	String DLG_DATOS_ENTIDAD_SUPRA_COM_GES = "dlgofeagrcomgesentsup";
	String DLG_DATOS_ITINERANCIA = "dlgofeiti";
	/**
	 * These values share the dlgofeagrdifaut start, parallel to the comges group above.
	 */
	String DLG_DATOS_TIPOS_CENTRO = "dlgofeagrdifauttipcen";
	String DLG_DATOS_ENT_SUPRAMUNICIPALES = "dlgofeagrdifautentsup";
	String DLG_DATOS_ENT_GESTORAS = "dlgofeagrdifautentges";
	String DLG_DATOS_PROVINCIAS = "dlgofeagrdifautpro";
	String DLG_DATOS_MUNICIPIOS = "dlgofeagrdifautmun";
	String DLG_DATOS_CAMPO_TEXTO = "dlgofeseltxtdif";
	String DLG_DATOS_TEXTO_DIFUSION = "dlgofetxtdifuauto";
	String DLG_DATOS_VER_DETALLE_GES_DIF = "dlgofedetcondif";
	String DLG_TEXTO_DIFUSION = "dlgofedatresofedifusion";
	String DLG_SELECCION_MEDIO_DIFUSION = "dlgofeselmeddif";
	String DLG_DETALLE_OFERTA_MODIFICACION_DIF_AUT = "dlgofedatresofedifaut";
	String DLG_SELECCION_GRUPO_PLANTILLA = "dlgofeselgrupla";
	/**
	 * These four leave out the comges or difaut part found in the matching dialogs above, for
	 * example dlgofeagrpro against dlgofeagrdifautpro and dlgofeagrcomgespro.
	 */
	String DLG_DATOS_ENTIDAD_GESTORA_REG = "dlgofeagrentges";
	String DLG_DATOS_PROVINCIA = "dlgofeagrpro";
	String DLG_DATOS_MUNICIPIO = "dlgofeagrmun";
	String DLG_DATOS_ENTIDAD_SUPRA = "dlgofeagrentsup";


}
