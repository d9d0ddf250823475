package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidaOtrosRequisitos;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.reglas.ofe.ValidacionesServicios;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoProceso;

/**
 * Delegate for the oferta screens. It implements the action and oferta interfaces, so the dialog
 * and panel names compared in validaDialogo come from those getters.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {

   // Objeto con la clase que construye las ventanas
   protected SiThinlet sithinlet = null;

   // -------------------------------------------------------------------------------------
   /** Valida un dialogo con la lógica de la combinación que nos pasan.
    *  @param nombreDialogo el nombre del dialogo a validar.
    *  @param hPantalla los elementos del formulario.
    *  @param accion si hay que validar modificacion, alta o baja.
    *  @param ipInter la información de errores y advertencias.
    *  @return si todo ha ido bien o no.
    */
   protected boolean validaDialogo(String nombreDialogo, Map hPantalla, int accion, InfoProceso ipInter) {
   
      // Assigned in every matched branch to the panel that holds the list the new row is checked
      // against. It stays null when no dialog name matches.
      Map hPantallaSubPestana = null;
      // accion 1 es un alta; cualquier otra se valida como modificacion
      String estado = (accion == 1) ? null : "1";
      // Value tables shared by most validators. The titulacion and formacion requerida rules take
      // sithinlet itself instead.
      InterfaceTV oTV = sithinlet.getTablasValores();
      // Stays false when nombreDialogo matches no known dialog, so an unknown dialog never
      // validates as correct.
      boolean isOK = false;
   
      // Each branch reads the dialog's own fields from hPantalla and the already entered rows from
      // the parent panel, then asks the rule class to validate. Each branch also receives estado,
      // which is null for an alta and "1" for anything else.
      if (nombreDialogo.equals(getNombreDlgUbicacionesItinerancia())) {
         // validacion de las ubicaciones de itinerancia
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelAmbitoUbicacion());
         // Dialog fields are cast straight to String, so these keys must hold String values or
         // null. Any other type would throw ClassCastException.
         String provincia = (String) hPantalla.get("CAM_OFE_PRO_ITI");
         String municipio = (String) hPantalla.get("CAM_OFE_MUN_ITI");
         // Only items not marked as deleted are checked, so a deleted row with the same values
         // does not count as a duplicate. A missing grouping becomes an empty list, so the first
         // item added to that grouping is still validated.
         List listaUbicaciones = hPantallaSubPestana.get("AGR_OFE_DAT_UBI_ITI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_UBI_ITI"));
         // si es una modificacion tenemos que quitar el elemento seleccionado
         if ("1".equals(estado))
            listaUbicaciones.remove(sithinlet.getElementoSeleccionado("AGR_OFE_DAT_UBI_ITI"));
         // llamamos a validar
         isOK = ValidacionesOfe.validaRegistroDatosUbicacionItinerante(ipInter, oTV, provincia, municipio, estado, listaUbicaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgCapacidades())) {
         // validación de las capacidades
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelDiscapacidades());
         String capacidad = (String) hPantalla.get("CAM_OFE_COD_CAP");
         String nivelCapacidad = (String) hPantalla.get("CAM_OFE_NIV_CAP");
         // The capacidad list is read from the discapacidades panel, the same panel used by the
         // discapacidades dialog.
         List listaNivelCap = hPantallaSubPestana.get("AGR_OFE_CAP") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_CAP"));
         isOK = ValidaOtrosRequisitos.validaRegistroCapacidad(ipInter, oTV, capacidad, nivelCapacidad, estado, listaNivelCap);
      }
      else if (nombreDialogo.equals(getNombreDlgFormacionReglada())) {
         // validación de las titulaciones
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelFormacion());
         String titulacion = (String) hPantalla.get("CAM_OFE_COD_TIT");
         String proyectoFinCar = (String) hPantalla.get("CAM_OFE_NEC_PRO_FIN_CAR");
         String formacionReg = (String) hPantalla.get("CAM_OFE_FOR_REG_CUR");
         String tipoAcredit = (String) hPantalla.get("CAM_OFE_TIP_ACR");
         String fechaTit = (String) hPantalla.get("CAM_OFE_FEC_OBT_TIT_FIN_FOR");
         // In modificacion the selected titulacion stays in this list, and estado tells the
         // validator how to treat it.
         List listaTitulaciones = hPantallaSubPestana.get("AGR_OFE_DAT_TIT") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_TIT"));
         isOK = ValidaFormacionOfe.validaRegistroTitulacion(ipInter, sithinlet, titulacion, proyectoFinCar, formacionReg, tipoAcredit, fechaTit, estado, listaTitulaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgFormacionRequerida())) {
         // validacion de las formaciones requeridas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelIdiomas());
         String tipoFormacion = (String) hPantalla.get("CAM_OFE_TIP_FOR_REQ");
         String nivelFormativo = (String) hPantalla.get("CAM_OFE_NIV_FOR_REQ");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_REQ");
         String familiaProfIntermed = (String) hPantalla.get("CAM_OFE_FAM_PRO_INT_REQ");
         String unidadCompetencia = (String) hPantalla.get("CAM_OFE_UNI_COM_REQ");
         String numeroTit = (String) hPantalla.get("CAM_OFE_NUM_SEC_TIT_REQ");
         String fechaTit = (String) hPantalla.get("CAM_OFE_FEC_OBT_TIT_REQ");
         String formacionRegCurso = (String) hPantalla.get("CAM_OFE_FOR_REG_CUR_REQ");
         String proyectoFinCar = (String) hPantalla.get("CAM_OFE_NEC_PFC_REQ");
         String tipoAcreditacion = (String) hPantalla.get("CAM_OFE_TIP_ACR_REQ");
         // This list is the one filtered for deleted items. Removing the selected element below
         // changes only this list, not the panel's own grouping.
         List listaFormaciones = hPantallaSubPestana.get("AGR_OFE_DAT_FOR_REQ") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_FOR_REQ"));
         // si es una modificacion tenemos que quitar el elemento seleccionado
         if ("1".equals(estado))
            listaFormaciones.remove(sithinlet.getElementoSeleccionado("AGR_OFE_DAT_FOR_REQ"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroFormacionRequerida(ipInter, sithinlet, tipoFormacion, nivelFormativo, areaConocimiento, familiaProfIntermed, unidadCompetencia,
               numeroTit, fechaTit, formacionRegCurso, proyectoFinCar, tipoAcreditacion, estado, listaFormaciones);
      }
      else if (nombreDialogo.equals(getNombreDlgConocimientosInformaticos())) {
         // validacion de los conocimientos informaticos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String conInformatica = (String) hPantalla.get("CAM_OFE_CON_INF");
         String nivelConInformatica = (String) hPantalla.get("CAM_OFE_NIV_CON_INF");
         String tipoAcreditacion = (String) hPantalla.get("CAM_OFE_TIP_ACR_INF");
         // The full list of conocimientos informaticos is passed without removing the selected
         // row.
         List listaConInf = hPantallaSubPestana.get("AGR_OFE_DAT_CON_INF") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_CON_INF"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroConInf(ipInter, oTV, conInformatica, nivelConInformatica, tipoAcreditacion, estado, listaConInf);
      }
      else if (nombreDialogo.equals(getNombreDlgIdiomas())) {
         // validación de los idiomas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelIdiomas());
         String idioma = (String) hPantalla.get("CAM_OFE_COD_IDI");
         String nivGlobal = (String) hPantalla.get("CAM_OFE_NIV_GLO");
         String nivLectura = (String) hPantalla.get("CAM_OFE_NIV_LEC");
         String nivEscritura = (String) hPantalla.get("CAM_OFE_NIV_ESC");
         String nivHablado = (String) hPantalla.get("CAM_OFE_NIV_HAB");
         String indicadorInterpret = (String) hPantalla.get("CAM_OFE_IND_INT_IDI");
         String idiomaInterpret = (String) hPantalla.get("CAM_OFE_COD_IDI_INT");
         String indicadorTraduccion = (String) hPantalla.get("CAM_OFE_IND_TRA_IDI");
         String idiomaTraduccion = (String) hPantalla.get("CAM_OFE_COD_IDI_TRA");
         String docencia = (String) hPantalla.get("CAM_OFE_IND_DOC");
         String lenguaPropia = (String) hPantalla.get("CAM_OFE_LEN_PRO");
         String condicionIdioma = (String) hPantalla.get("CAM_OFE_CON_IDI");
         String ausenciaParticular = (String) hPantalla.get("CAM_OFE_AUS_COD_IDI");
         // Thirteen dialog fields plus estado and this list are passed. The argument order must
         // match validaRegistroIdiomas exactly, because estado sits before ausenciaParticular.
         List listaIdiomas = hPantallaSubPestana.get("AGR_OFE_DAT_IDI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_IDI"));
         // llamamos a validar
         isOK = ValidaFormacionOfe.validaRegistroIdiomas(ipInter, oTV, idioma, nivGlobal, nivLectura, nivEscritura, nivHablado, indicadorInterpret, idiomaInterpret,
               indicadorTraduccion, idiomaTraduccion, docencia, lenguaPropia, condicionIdioma, estado, ausenciaParticular, listaIdiomas);
      }
      else if (nombreDialogo.equals(getNombreDlgOcupacionesAlternativas())) {
         // validación de las ocupaciones 
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelOcupacion());
         String ocupacion = (String) hPantalla.get("CAM_OFE_OCU_ALT_ALT");
         String nivelProf = (String) hPantalla.get("CAM_OFE_NIV_PRO_OCU_ALT");
         String nivelProfAlt = (String) hPantalla.get("CAM_OFE_NIV_PRO_ALT_ALT");
         String experiencia = (String) hPantalla.get("CAM_OFE_EXP_OCU_ALT");
         String gradoEmp = (String) hPantalla.get("CAM_OFE_GRA_EMP_ALT");
         String nivelPrioridad = (String) hPantalla.get("CAM_OFE_NIV_PRI_ALT");
         // The main ocupacion and its levels come from the parent panel, not the dialog. This lets
         // the alternative ocupacion be checked against the main one.
         String ocupacionPpal = (String) hPantallaSubPestana.get("CAM_OFE_COD_OCU_PRI");
         String nivelProfPpal = (String) hPantallaSubPestana.get("CAM_OFE_NIV_PRO_PRI");
         String nivelProfAltPpal = (String) hPantallaSubPestana.get("CAM_OFE_NIV_PRO_ALT_PRI");
         // Unlike ubicaciones and formaciones requeridas, the selected row is not removed here. On
         // modificacion the full list is passed, together with estado, to the validator.
         List listaOcup = hPantallaSubPestana.get("AGR_OFE_DAT_OCU_ALT") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_OCU_ALT"));
         isOK = ValidaOtrosRequisitos.validaRegistroOcupacionAlternativa(ipInter, oTV, ocupacion, nivelProf, nivelProfAlt, experiencia, gradoEmp,
               nivelPrioridad, estado, listaOcup, ocupacionPpal, nivelProfPpal, nivelProfAltPpal);
      }
      else if (nombreDialogo.equals(getNombreDlgCarnes())) {
         // validacion de los carnes del trabajador
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String certifProf = (String) hPantalla.get("CAM_OFE_CAR_CER_PRO");
         // The certificados list is read from the conocimientos informaticos panel.
         List listaCerPro = hPantallaSubPestana.get("AGR_OFE_CAR_CER_PRO") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_CAR_CER_PRO"));
         // llamamos a validar
         isOK = ValidaOtrosRequisitos.validaRegistroCertificadosProf(ipInter, oTV, certifProf, estado, listaCerPro);
      }
      else if (nombreDialogo.equals(getNombreDlgAmbitoBusqueda())) {
         // validacion de los ambitos de busqueda
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelBusquedaCandidatos());
         String municipioTerr = (String) hPantalla.get("CAM_OFE_MUN_BUS");
         // Municipios already added to the search scope are passed so that a repeated one can be
         // detected.
         List listaTerritorial = hPantallaSubPestana.get("AGR_OFE_DAT_AMB_TER_BUS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_DAT_AMB_TER_BUS"));
         isOK = ValidacionesOfe.validaRegistroTerritorialBus(ipInter, oTV, municipioTerr, estado, listaTerritorial);
      }
      else if (nombreDialogo.equals(getNombreDlgConocimientosEspecificos())) {
         // validación de los conocimientos específicos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelConocimientosInformaticos());
         String conocimientosEsp = (String) hPantalla.get("CAM_OFE_CON_ESP");
         // The conocimientos especificos list also lives in the conocimientos informaticos panel.
         List listaConEsp = hPantallaSubPestana.get("AGR_OFE_DAT_CON_ESP") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DAT_CON_ESP"));
         isOK = ValidaFormacionOfe.validaRegistroConocimientosEspecif(ipInter, oTV, conocimientosEsp, estado, listaConEsp);
      }
      else if (nombreDialogo.equals(getNombreDlgEspecialidadFormativaFO())) {
         // validación de las especialidades formativas
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelFormacion());
         String especialidadFO = (String) hPantalla.get("CAM_OFE_ESP_FOR");
         // The especialidades are read from the formacion panel, the same panel as titulaciones.
         List listaEspecialidad = hPantallaSubPestana.get("AGR_OFE_DAT_ESP_FOR_FO") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_DAT_ESP_FOR_FO"));
         isOK = ValidaFormacionOfe.validaRegistroEspecialidades(ipInter, oTV, especialidadFO, estado, listaEspecialidad);
      }
      else if (nombreDialogo.equals(getNombreDlgDiscapacidades())) {
         // validación de las discapacidades
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelDiscapacidades());
         String discapacidad = (String) hPantalla.get("CAM_OFE_COD_DIS");
         // The discapacidades list shares its panel with capacidades.
         List listaDiscapacidades = hPantallaSubPestana.get("AGR_OFE_DIS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_DIS"));
         isOK = ValidaOtrosRequisitos.validaRegistroDiscapacidades(ipInter, oTV, discapacidad, estado, listaDiscapacidades);
      }
      else if (nombreDialogo.equals(getNombreDlgPermisosConducir())) {
         // validación de los permisos de conducir
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelRequisitosGenerales());
         String permisosCond = (String) hPantalla.get("CAM_OFE_PRM_CON");
         List listaPrmCond = hPantallaSubPestana.get("AGR_OFE_PRM_CON") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_PRM_CON"));
         // The minimum and maximum recommended ages come from the parent panel. This lets the
         // permiso de conducir be checked against the age range of the oferta.
         String edadMinimaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MIN_REC");
         String edadMaximaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MAX_REC");
         isOK = ValidaOtrosRequisitos.validaRegistroPermisosConducir(ipInter, oTV, permisosCond, edadMinimaRec, edadMaximaRec, estado, listaPrmCond);
      }
      else if (nombreDialogo.equals(getNombreDlgVehiculosDisponibles())) {
         // validación de los vehiculos disponibles
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelRequisitosGenerales());
         String vehiculosDisp = (String) hPantalla.get("CAM_OFE_TIP_VEH_DIS");
         List listaVehDis = hPantallaSubPestana.get("AGR_OFE_VEH_DIS") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_VEH_DIS"));
         // The same recommended age range is read again for vehiculos disponibles.
         String edadMinimaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MIN_REC");
         String edadMaximaRec = (String) hPantallaSubPestana.get("CAM_OFE_EDA_MAX_REC");
         isOK = ValidaOtrosRequisitos.validaRegistroVehiculosDisp(ipInter, oTV, vehiculosDisp, edadMinimaRec, edadMaximaRec, estado, listaVehDis);
      }
      else if (nombreDialogo.equals(getNombreDlgServciosRequeridos())) {
         // validación de los servicios requeridos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_REQ");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_REQ");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_REQ");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_REQ");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_REQ");
         // CAM_posicion is shared by all service dialogs and is passed to the validator with the
         // service list.
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_REQ");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_REQ");
         // All four service groupings are read from the same servicios panel, each under its own
         // key.
         List listaSrvReq = hPantallaSubPestana.get("AGR_OFE_SER_REQ") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_REQ"));
         isOK = ValidacionesServicios.validaRegistroServiciosRequeridos(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional, posicion,
               estado, periodo_fec_ini, periodo_fec_fin, listaSrvReq);
         // The especialidad description is filled in only after validation passes. The cast
         // requires hPantalla to be a HashMap.
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerReq(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServiciosIniciados())) {
         // validación de los servicios iniciados
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_INI");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_INI");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_INI");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_INI");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_INI");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_INI");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_INI");
         List listaSrvIni = hPantallaSubPestana.get("AGR_OFE_SER_INI") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_INI"));
         isOK = ValidacionesServicios.validaRegistroServiciosIniciados(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional,
               posicion, estado, periodo_fec_ini, periodo_fec_fin, listaSrvIni);
         // As with servicios requeridos, descriptions are added only for a valid row, and
         // hPantalla must be a HashMap.
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerIni(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServiciosOfrecidos())) {
         // validación de los servicios ofrecidos
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_OFR");
         String resultado = (String) hPantalla.get("CAM_OFE_RES_SER_OFR");
         String motivoRechazo = (String) hPantalla.get("CAM_OFE_MOT_REC_SER_OFR");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_OFR");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_OFR");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_OFR");
         List listaSrvOfr = hPantallaSubPestana.get("AGR_OFE_SER_OFR") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana.get("AGR_OFE_SER_OFR"));
         // This validator takes a different argument order from the other service rules: estado
         // comes before posicion, and oTV comes last.
         isOK = ValidacionesServicios.validaRegistroServiciosOfrecidos(ipInter, codServicio, resultado, motivoRechazo, especialidad, estado, posicion, listaSrvOfr,
               periodo_fec_ini, periodo_fec_fin, oTV);
         // The description is filled in only after the servicio ofrecido passes validation.
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerOfr(sithinlet, (HashMap) hPantalla);
      }
      else if (nombreDialogo.equals(getNombreDlgServeisOferts_2())) {
         // validación de los servicios ofertados
         hPantallaSubPestana = sithinlet.recuperaPanel(getNombrePanelServicios());
         String codServicio = (String) hPantalla.get("CAM_OFE_COD_SER_OFE2");
         String formaRequerimiento = (String) hPantalla.get("CAM_OFE_FOR_REQ_SER_OFE2");
         String especialidad = (String) hPantalla.get("CAM_OFE_ESP_SER_OFE2");
         String areaConocimiento = (String) hPantalla.get("CAM_OFE_ARE_CON_SER_OFE2");
         String familiaProfesional = (String) hPantalla.get("CAM_OFE_FAM_PRO_SER_OFE2");
         String posicion = (String) hPantalla.get("CAM_posicion");
         String periodo_fec_ini = (String) hPantalla.get("CAM_OFE_PER_FEC_INI_SER_OFE2");
         String periodo_fec_fin = (String) hPantalla.get("CAM_OFE_PER_FEC_FIN_SER_OFE2");
         List listaSrvOfe2 = hPantallaSubPestana.get("AGR_OFE_SER_OFE2") == null ? new ArrayList() : UtilesClienteReglas.obtenerItemsNoBorrados((List) hPantallaSubPestana
               .get("AGR_OFE_SER_OFE2"));
         // Same argument layout as servicios requeridos and iniciados, with keys ending in OFE2.
         isOK = ValidacionesServicios.validaRegistroServeisOferts_2(ipInter, oTV, codServicio, formaRequerimiento, especialidad, areaConocimiento, familiaProfesional,
               posicion, estado, periodo_fec_ini, periodo_fec_fin, listaSrvOfe2);
         // The description is filled in only when the row is valid; the cast again needs a
         // HashMap.
         if (isOK) 
            hPantalla = UtilesClienteOfe.descEspeSerOfe2(sithinlet, (HashMap) hPantalla);
      }
      // Errors and warnings are returned through ipInter. This boolean only says whether the row
      // can be accepted.
      return isOK;
   }

}
