/*
 * Sets the enabled, mandatory, visible and filled state of form widgets from the values entered.
 * Every read and write goes through the sithinlet facade. condicionaCamposOferta is the main
 * entry: given the pseudo-field "condIniciales" it applies every rule once, and otherwise it sends
 * one edited field to the rule keyed by its CAM_ name. condicionaDialogosOferta does the same when
 * a data sub-dialog opens. Most rules go through asignaTipoCampo, which reads the shared
 * procesoActual to decide whether a field may be edited at all. Several rules call
 * condicionaCamposOferta again for a dependent field, and each such call overwrites procesoActual
 * with the process passed to it.
 */
package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.comunes.ValidaClienteReglas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceAmbitoGeografico;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;
import net.obj.UtilesInfo;
import net.util.Debug;
import net.util.StringUtils;
import net.util.dem.UtilesDem;

/**
 * Rule holder bound to one SiThinlet screen. Its only state of its own is procesoActual, which
 * condicionaCamposOferta and condicionaDialogosOferta overwrite before running rules. Every other
 * method, public or not, reads whatever value was left by the last of those calls.
 */
public class DelCondicionaOfe implements InterfaceAcciones, InterfaceOferta {

  /**
   * Nothing read through this facade is cached here, so each rule sees the widgets as they are at
   * call time, including changes made by a rule that ran just before it.
   */
  protected SiThinlet sithinlet;
  /**
   * Null until condicionaCamposOferta or condicionaDialogosOferta runs. asignaTipoCampo,
   * condAmbUbiCam, condMunUbiCam and the service rules call equals on it, so calling them earlier
   * throws. Where the method has a catch, it only logs and leaves the field state as it was.
   */
  protected String procesoActual;

  /**
   * All three flags are true. They are passed as X or !X to asignaTipoCampo so each call spells
   * out whether it clears, enables and makes the field mandatory; !ACTIVAR is simply false.
   */
  protected static final boolean ACTIVAR = true;
  protected static final boolean LIMPIAR = true;
  protected static final boolean OBLIGAR = true;


  /**
   * Starts with no process; see procesoActual for what that means for the rules.
   */
  public DelCondicionaOfe(SiThinlet st) {
    this.sithinlet = st;
    this.procesoActual = null;
  }

  /**
   * Runs when a data sub-dialog opens. For each known dialog, if its group-level AUS component is
   * visible, the per-item AUS check is shown and enabled through ausenciaParticularAbrir. Then the
   * dialog's own dependent-field rules run, so the fields start consistent with the loaded values.
   * An unknown dialog name only sets procesoActual.
   */
  public void condicionaDialogosOferta(String dialogo, String panel, String proceso) {
    // Stored first because the rules called below read procesoActual through asignaTipoCampo.
    this.procesoActual = proceso;

    if (dialogo.equals("dlgofedatidi")) {
      // The language dialog tests the panel pnl_OFE_AUS_GRU_IDI, while the other dialogs test
      // their CAM_OFE_AUS_GRU_ component.
      if (this.sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_IDI")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_IDIOMA)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      // The two indicators decide whether CAM_OFE_COD_IDI_INT and CAM_OFE_COD_IDI_TRA are enabled
      // and mandatory when the dialog opens.
      condIndIntIdiCam("CAM_OFE_IND_INT_IDI");
      condIndTraIdiCam("CAM_OFE_IND_TRA_IDI");
    } else if (dialogo.equals("dlgofedatforreg")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REG")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_FORMACION_REGLADA)");
        }
        ausenciaParticularAbrir(dialogo);
      }
    } else if (dialogo.equals("dlgofedatforreq")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_FOR_REQ")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_FORMACION_REQUERIDA)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      condTipoFormacion("CAM_OFE_TIP_FOR_REQ");

    } else if (dialogo.equals("dlgofedatserreq")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_REQ")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_SERVICIOS_REQUERIDOS)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      // Each service dialog re-applies its service rule after showing the item check, so the rule
      // sees the check's current state.
      condServReq();
    } else if (dialogo.equals("dlgofedatserini")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_INI")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_SERVICIOS_INICIADOS)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      condServIni();
    } else if (dialogo.equals("dlgofedatserofr")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFR")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_SERVICIOS_OFRECIDOS)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      condServOfr();
    } else if (dialogo.equals("dlgofedatserofe2")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_SER_OFE2")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_SERVEIS_OFERTS_2)");
        }
        ausenciaParticularAbrir(dialogo);
      }
      condServOfe2();
    } else if (dialogo.equals("dlgofedatconinf")) {
      if (this.sithinlet.isVisibleComp("CAM_OFE_AUS_GRU_CON_INF")) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "activadoCheck(AUSENCIA_CODIGO_CONOCIMIENTOS_INFORMATICA)");
        }
        ausenciaParticularAbrir(dialogo);
      }
    }

  }

  /**
   * Overload for callers that only know the process: the field to condition is whichever component
   * currently has focus.
   */
  public void condicionaCamposOferta(String proceso) {
    condicionaCamposOferta(this.sithinlet.campoConFoco(), proceso);
  }

  /**
   * Main dispatcher. It sets procesoActual, then takes one path. The diffusion and
   * pending-registration processes only update the criteria filter. COMPARTIR_GESTION handles its
   * own selection checks. "condIniciales" applies every rule in a fixed order and returns.
   * Otherwise the field's exit evaluation runs, the name is reduced to its CAM_ part, at most one
   * matching rule runs, and the CAM_SOL fields are conditioned from CAM_OFE_TIP_OFE. An exception
   * from any rule is logged and swallowed here.
   */
  public void condicionaCamposOferta(String campo, String proceso) {
    try {
      this.procesoActual = proceso;
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "procesoActual", this.procesoActual);
      }
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "campo", campo);
      }

      // campo is passed straight to condCheckCriteriosDif, which keys on which field changed
      // rather than on its value.
      if (this.procesoActual.equals("INFO_OFERTAS_DIFUSION_AUTO") || this.procesoActual.equals("INFO_OFE_PENDIENTES_REGISTRO")) {
        condCheckCriteriosDif(campo);
        return;
      } else if (this.procesoActual.equals("COMPARTIR_GESTION")) {
        // "condIniciales" is a pseudo-field name, not a widget, used to ask for the initial pass
        // over every rule.
        if (campo.equals("condIniciales")) {
          condCompartirGestion("CAM_OFE_TIP_CEN_GES_COM_SEL");
          condCompartirGestion("CAM_OFE_DEM_TER_COM_SEL");
          condCompartirGestion("CAM_OFE_ENT_GES_GES_COM_SEL");
          // A selection already saved as "S" is locked during setup. CAM_OFE_TIP_CEN_GES_COM_SEL
          // and CAM_OFE_DEM_TER_COM_SEL each lock both checks and the panels of both, so once
          // either is saved, neither can be changed in this process.
          if (compruebaValor("CAM_OFE_TIP_CEN_GES_COM_SEL", "S")) {
            this.sithinlet.desactivar("CAM_OFE_TIP_CEN_GES_COM_SEL");
            this.sithinlet.desactivar("pnl0_AGR_OFE_TIP_CEN_GES_COM");
            this.sithinlet.desactivar("CAM_OFE_DEM_TER_COM_SEL");
            this.sithinlet.desactivar("pnl1_AGR_OFE_PRO_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_ISL_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_MUN_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_SPR_GES_COM");
          }
          if (compruebaValor("CAM_OFE_DEM_TER_COM_SEL", "S")) {
            this.sithinlet.desactivar("CAM_OFE_DEM_TER_COM_SEL");
            this.sithinlet.desactivar("pnl1_AGR_OFE_PRO_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_ISL_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_MUN_GES_COM");
            this.sithinlet.desactivar("pnl1_AGR_OFE_SPR_GES_COM");
            this.sithinlet.desactivar("CAM_OFE_TIP_CEN_GES_COM_SEL");
            this.sithinlet.desactivar("pnl0_AGR_OFE_TIP_CEN_GES_COM");
          }
          if (compruebaValor("CAM_OFE_ENT_GES_GES_COM_SEL", "S")) {
            this.sithinlet.desactivar("CAM_OFE_ENT_GES_GES_COM_SEL");
          }
          // CAM_OFE_COM_CIT and CAM_OFE_CAR_PRE_GES_COM act as a pair: whichever one is saved as
          // "S" locks both.
          if (compruebaValor("CAM_OFE_COM_CIT", "S")) {
            this.sithinlet.desactivar("CAM_OFE_COM_CIT");
            this.sithinlet.desactivar("CAM_OFE_CAR_PRE_GES_COM");
          }
          if (compruebaValor("CAM_OFE_CAR_PRE_GES_COM", "S")) {
            this.sithinlet.desactivar("CAM_OFE_CAR_PRE_GES_COM");
            this.sithinlet.desactivar("CAM_OFE_COM_CIT");
          }
          return;
        } else if (campo.equals("CAM_OFE_TIP_CEN_GES_COM_SEL")) {
          condCompartirGestion("CAM_OFE_TIP_CEN_GES_COM_SEL");
          return;
        } else if (campo.equals("CAM_OFE_DEM_TER_COM_SEL")) {
          condCompartirGestion("CAM_OFE_DEM_TER_COM_SEL");
          return;
        } else if (campo.equals("CAM_OFE_ENT_GES_GES_COM_SEL")) {
          condCompartirGestion("CAM_OFE_ENT_GES_GES_COM_SEL");
          return;
        } else if (campo.equals("CAM_OFE_COM_CIT")) {
          // Ticking CAM_OFE_COM_CIT unticks CAM_OFE_CAR_PRE_GES_COM, and the next branch does the
          // reverse, so at most one stays ticked after an edit. Unticking either one leaves the
          // other unchanged.
          String valCheck = this.sithinlet.recuperaCheck("CAM_OFE_COM_CIT");
          Debug.mensaje(this, "valCheck", valCheck);
          if (valCheck != null && valCheck.equals("S")) {
            this.sithinlet.desactivaCheck("CAM_OFE_CAR_PRE_GES_COM");
          }
          return;
        } else if (campo.equals("CAM_OFE_CAR_PRE_GES_COM")) {
          String valCheck = this.sithinlet.recuperaCheck("CAM_OFE_CAR_PRE_GES_COM");
          Debug.mensaje(this, "valCheck", valCheck);
          if (valCheck != null && valCheck.equals("S")) {
            this.sithinlet.desactivaCheck("CAM_OFE_COM_CIT");
          }
          return;
        }
        // Any other field in this process is ignored, and the generic dispatch below is skipped.
        return;

      } else if (this.procesoActual.equals("MANT_PLANTILLAS")) {
        if (campo.equals("condIniciales")) {
          condPermanencia();
          condDemPriEmpCam("CAM_OFE_DEM_PRI_EMP");
        }
      } else if (campo.equals("condIniciales")) {
        condEntSelCam("CAM_OFE_ENT_SEL");
        condTipEnvPreCanCam("CAM_OFE_TIP_ENV_PRE_CAN", proceso);
        condForEnvPreCanCam("CAM_OFE_FOR_ENV_PRE_CAN");
        condCitaPrevia("CAM_OFE_CIT_PRE_PRE_CAN");
        // comparar is false, so during setup an ambit value that differs from valorAnterior()
        // never clears the stored CAM_OFE_PAI. The per-field path below passes true.
        condAmbUbiCam("CAM_OFE_AMB_UBI", false);
        condMunUbiCam("CAM_OFE_MUN_UBI");
        condTipRelCam("CAM_OFE_TIP_REL_CON");
        condJorTraCam("CAM_OFE_JOR_TRA");
        condTipPreCam("CAM_OFE_TIP_PRE");
        condDemPriEmpCam("CAM_OFE_DEM_PRI_EMP");
        condAmbTerBusCam("CAM_OFE_AMB_TER_BUS");
        condNivGloCam("CAM_OFE_NIV_GLO");
        condIndIntIdiCam("CAM_OFE_IND_INT_IDI");
        condIndTraIdiCam("CAM_OFE_IND_TRA_IDI");
        condTipoFormacion("CAM_OFE_TIP_FOR_REQ");
        // The no-argument overload recomputes esReglada from CAM_OFE_TIP_FOR_REQ, after
        // condTipoFormacion has already applied it.
        condNumeroSec();
        condCheckBox("CAM_OFE_TMP_EEF");
        condCheckBox("CAM_OFE_TMP_EXP_CAR_PUB");
        condDiscapacidad("CAM_OFE_IND_PRE_DIS");
        condQuotaDisc("CAM_OFE_QUOTA");
        condPermanencia();
        condDireccionSeleccion("CAM_OFE_TIP_VIA_PUB");
        condBolsaEmpleo("CAM_OFE_BOL_EMP");
        condExperienciaMax();

        // condicionaEmparejamiento runs before the occupation checks below. For offer type "V" it
        // also validates CAM_OFE_COD_OCU_PRI with the description fill enabled.
        condicionaEmparejamiento();
        condServRelacionado();


        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "   en accionAusenciaGrupoCondInicial", "CAM_OFE_AUS_GRU_IDI");
        }
        // Each group whose AUS check is already ticked gets its buttons panel disabled; see
        // accionAusenciaGrupoCondInicial.
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_SER_OFR", "pnl4_AGR_OFE_SER_OFR");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_SER_INI", "pnl4_AGR_OFE_SER_INI");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_SER_REQ", "pnl4_AGR_OFE_SER_REQ");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_SER_OFE2", "pnl4_AGR_OFE_SER_OFE2");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_PRM_CON", "pnl0_botones_tabla");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_DIS", "pnl_Contenedor1");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_IDI", "pnl0_AGR_OFE_DAT_IDI");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_ESP_FOR", "pnl4_AGR_OFE_DAT_ESP_FOR_FO");

        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_CP", "pnl3_AGR_OFE_CER_PRO");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_UC", "pnl3_AGR_OFE_UNI_COM");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_CON_INF", "pnl3_AGR_OFE_DAT_CON_INF");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_CON_ESP", "pnl3_AGR_OFE_DAT_CON_ESP");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_CAR_CER_PRO", "pnl3_AGR_OFE_CAR_CER_PRO");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_FOR_REG", "pnl4_AGR_OFE_DAT_TIT");
        accionAusenciaGrupoCondInicial("CAM_OFE_AUS_GRU_FOR_REQ", "pnl4_AGR_OFE_DAT_FOR_REQ");
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "   en accionAusenciaGrupoCondInicial", "CAM_OFE_AUS_GRU_IDI");
        }

        // true skips condOcuPrinDescPuesDifuEsta, so setup only validates the stored codes and
        // copies each into its paired field. For example, CAM_OFE_COD_OCU_PRI is written into
        // CAM_OFE_COD_OCU_DEN_ALT.
        condicionaOcupacion("CAM_OFE_COD_OCU_PRI", "CAM_OFE_COD_OCU_DEN_ALT", true);
        condicionaOcupacion("CAM_OFE_OCU_VIN_PRI", "CAM_OFE_OCU_DEN_ALT", true);
        condicionaOcupacion("CAM_OFE_COD_OCU_EXP", "CAM_OFE_OCU_DEN_ALT_EXP", true);
        // Rewrites the alternatives table so each row's denomination column matches its code
        // column before the screen is used.
        condicionaOcupacionAlt();
        condIndSalDesDifEst();

        condicionaServeiRelacionat();
        return;
      }

      try {
        // Runs the component's own exit handling before the rule reads the value. If it fails, the
        // failure is only logged and the rule still runs.
        this.sithinlet.evaluarSalidaComponente(campo);
      }
      catch (Exception ex) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "No se puede evaluar ", campo);
        }
      }
      try {
        // Keeps the name from CAM_ onward, so "txf0_CAM_OFE_PRO" becomes "CAM_OFE_PRO". A name
        // without CAM_ makes indexOf return -1, substring(-1) throws
        // StringIndexOutOfBoundsException, and the name is kept as it was.
        campo = campo.substring(campo.indexOf("CAM_"));
      }
      catch (StringIndexOutOfBoundsException ex) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(DelCondicionaOfe.class.getName() + "| " + ex.getMessage());
        }
      }
      // Only the first matching branch runs. Several names share one rule, such as the three
      // language level fields or the eleven CAM_OFE_ address fields sent to
      // condDireccionSeleccion.
      if (campo.equals("CAM_OFE_ENT_SEL")) {
        condEntSelCam(campo);
      }
      else if (campo.equals("CAM_OFE_PRO")) {
        condProUbiCam(campo);
      }
      else if (campo.equals("CAM_OFE_TIP_ENV_PRE_CAN")) {
        condTipEnvPreCanCam(campo, proceso);
      }
      else if (campo.equals("CAM_OFE_FOR_ENV_PRE_CAN")) {
        condForEnvPreCanCam(campo);
      }
      else if (campo.equals("CAM_OFE_CIT_PRE_PRE_CAN")) {
        condCitaPrevia(campo);
      }
      else if (campo.equals("CAM_OFE_AMB_UBI")) {
        // true lets an edit of the ambit clear CAM_OFE_PAI when the new value differs from
        // valorAnterior().
        condAmbUbiCam(campo, true);
      }
      else if (campo.equals("CAM_OFE_MUN_UBI")) {
        condMunUbiCam(campo);
      }
      else if (campo.equals("CAM_OFE_TIP_REL_CON")) {
        condTipRelCam(campo);
      }
      else if (campo.equals("CAM_OFE_JOR_TRA")) {
        condJorTraCam(campo);
      }
      else if (campo.equals("CAM_OFE_TIP_PRE")) {
        condTipPreCam(campo);
      }
      else if (campo.equals("CAM_OFE_DEM_PRI_EMP")) {
        condDemPriEmpCam(campo);
      }
      else if (campo.equals("CAM_OFE_AMB_TER_BUS")) {
        condAmbTerBusCam(campo);
      }
      else if (campo.equals("CAM_OFE_NIV_GLO")) {
        condNivGloCam(campo);
      }
      else if (campo.equals("CAM_OFE_NIV_LEC") || campo.equals("CAM_OFE_NIV_ESC") || campo.equals("CAM_OFE_NIV_HAB")) {
        // Any of the three level fields may overwrite CAM_OFE_NIV_GLO; the one edited last
        // decides.
        condicionaIdiNivelMECR(campo);
      }

      else if (campo.equals("CAM_OFE_IND_INT_IDI")) {
        condIndIntIdiCam(campo);
      }
      else if (campo.equals("CAM_OFE_IND_TRA_IDI")) {
        condIndTraIdiCam(campo);
      }
      else if (campo.equals("CAM_OFE_TIP_FOR_REQ")) {
        condTipoFormacion(campo);
      }
      else if (campo.equals("CAM_OFE_NIV_FOR_REQ")) {
        // Level, area and family edits all re-check whether CAM_OFE_NUM_SEC_TIT_REQ may be used.
        // The type itself is read from CAM_OFE_TIP_FOR_REQ.
        condNumeroSec();
      }
      else if (campo.equals("CAM_OFE_ARE_CON_REQ")) {
        condNumeroSec();
      }
      else if (campo.equals("CAM_OFE_FAM_PRO_INT_REQ")) {
        condNumeroSec();
      }
      else if (campo.equals("CAM_OFE_TMP_EEF")) {
        condCheckBox(campo);
      }
      else if (campo.equals("CAM_OFE_TMP_EXP_CAR_PUB")) {
        condCheckBox(campo);
      }
      else if (campo.equals("CAM_OFE_IND_PRE_DIS")) {
        condDiscapacidad(campo);
      }
      else if (campo.equals("CAM_OFE_EXP_OOC")) {
        condExperiencia(campo);
      }
      else if (campo.equals("CAM_OFE_BOL_EMP")) {
        condBolsaEmpleo(campo);
      }
      else if (campo.equals("CAM_OFE_NUM_DIA_MIN") || campo.equals("CAM_OFE_NUM_DIA_MAX")) {
        condPermanencia();
      }
      else if (campo.equals("CAM_OFE_TEL_CON") || campo.equals("CAM_OFE_TEL_SEL") || campo.equals("CAM_OFE_FAX_SEL") || campo.equals("CAM_OFE_FAX_CON")) {
        condTelefonoFax(campo);
      }
      else if (campo.equals("CAM_OFE_TIP_VIA_PUB") || campo.equals("CAM_OFE_NOM_VIA_PUB") || campo.equals("CAM_OFE_NUM_VIA_PUB") || campo.equals("CAM_OFE_BIS_DUP") || campo.equals("CAM_OFE_ESC_SEL") || campo.equals("CAM_OFE_PIS_SEL") || campo.equals("CAM_OFE_LNP") || campo.equals("CAM_OFE_PRO_SEL") || campo.equals("CAM_OFE_MUN") || campo.equals("CAM_OFE_COD_POS")
          || campo.equals("CAM_OFE_LOC")) {
        condDireccionSeleccion(campo);
      }
      else if (campo.equals("CAM_OFE_PLA_OFE")) {
        condPlantilla();
      }
      else if (campo.equals("CAM_OFE_TIP_VIA_PUB_DPT") || campo.equals("CAM_OFE_NOM_VIA_PUB_DPT") || campo.equals("CAM_OFE_NUM_VIA_PUB_DPT")) {
        // Edits of the three DPT street fields go through condDirPueTra, which also exit-evaluates
        // name and number together.
        condDirPueTra(campo, proceso);
      }
      else if ("CAM_OFE_PRO_OFE".equals(campo)) {
        condProcedencia();
      }
      else if ("CAM_OFE_COD_SER_REQ".equals(campo)) {
        condServReq();
      }
      else if ("CAM_OFE_COD_SER_OFR".equals(campo)) {
        condServOfr();
      }
      else if ("CAM_OFE_FAM_PRO_SER_REQ".equals(campo)) {
        condServReqFamilia();
      }
      else if ("CAM_OFE_ARE_CON_SER_REQ".equals(campo)) {
        condServReqAreaCono();
      }
      else if ("CAM_OFE_ESP_SER_REQ".equals(campo)) {
        condServReqEspecialidad();
      }
      else if ("CAM_OFE_COD_SER_INI".equals(campo)) {
        condServIni();
      }
      else if ("CAM_OFE_FAM_PRO_SER_INI".equals(campo)) {
        condServIniFamilia();
      }
      else if ("CAM_OFE_ARE_CON_SER_INI".equals(campo)) {
        condServIniAreaCono();
      }
      else if ("CAM_OFE_ESP_SER_INI".equals(campo)) {
        condServIniEspecialidad();
      }
      else if ("CAM_OFE_COD_SER_OFE2".equals(campo)) {
        condServOfe2();
      }
      else if ("CAM_OFE_FAM_PRO_SER_OFE2".equals(campo)) {
        condServOfe2Familia();
      }
      else if ("CAM_OFE_ARE_CON_SER_OFE2".equals(campo)) {
        condServOfe2AreaCono();
      }
      else if ("CAM_OFE_ESP_SER_OFE2".equals(campo)) {
        condServOfe2Especialidad();
      }
      else if ("CAM_OFE_SRV_REL".equals(campo)) {
         condServRelacionado();
      }
      else if ("CAM_OFE_EMP_OCU_TIT".equals(campo)) {
        condicionaEmparejamiento();
      }
      else if ("CAM_OFE_TOD_ALG_FOR_REG".equals(campo) || "txf0_CAM_OFE_TOD_ALG_FOR_REG".equals(campo) || "CAM_OFE_TOD_ALG_CP".equals(campo) || "CAM_OFE_TOD_ALG_UC".equals(campo)) {
        // Only edits of the FOR_REG combo change anything in condTodosAlgunosEmpaT; the CP and UC
        // names reach it but match none of its branches.
        condTodosAlgunosEmpaT(campo);
      }
      else if ("CAM_OFE_SAL_DES_DIF_EST_OFE".equalsIgnoreCase(campo) || "txf0_CAM_OFE_SAL_DES_DIF_EST_OFE".equalsIgnoreCase(campo)) {
        condIndSalDesDifEst();
      }
      else if ("CAM_OFE_DIF_EUR_HOW_TO_APPLY".equals(campo)) {
        condicionaHowApply();
      }
      else if ("CAM_OFE_TIP_OFE_EUR".equals(campo)) {
        condTipoEures(proceso);
      }
      else if ("CAM_OFE_FAM_PRO_SER_REL".equals(campo)) {
        condServRelaFamilia();
      } else if ("CAM_OFE_ARE_CON_SER_REL".equals(campo)) {
        condServRelaAreaCono();
      } else if ("CAM_OFE_ESP_SER_REL".equals(campo)) {
        condServRelaEspecialidad();
      } else if ("CAM_OFE_EXP_MAX".equals(campo) || "CAM_OFE_EXP_MAX_OCU".equals(campo)){
        condExperienciaMax();
      }

      // Runs after any per-field rule. Offer types P, F and A get the CAM_SOL fields conditioned.
      // In CONSULTAR they are locked; otherwise only an edit of CAM_SOL_TIP_REL reapplies them.
      // Any other type, or no type, hides tab_RDC.
      if ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE") != null
          && (((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("P")
          || ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("F")
          || ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("A"))) {

        if ("CONSULTAR".equals(proceso)) {
          this.sithinlet.desactivar("CAM_SOL_CNV");
          this.sithinlet.desactivar("txf0_CAM_SOL_CNV");
          this.sithinlet.desactivar("CAM_SOL_TIP_REL");
        }
        else if ("CAM_SOL_TIP_REL".equals(campo) 
            || "txf0_CAM_SOL_TIP_REL".equals(campo)) {

          condRelacionDemandaConveni(proceso);
        }
      }
      else
        this.sithinlet.ocultarComp("tab_RDC");
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condicionaCamposOferta (Str,Str)");
      }
    }

  }

  /**
   * During setup a group already marked as absent keeps its buttons panel disabled. The disability
   * indicator is cleared only for the disability group.
   */
  private void accionAusenciaGrupoCondInicial(String nombreCheck, String panelBotones) {
    if (this.sithinlet.activadoCheck(nombreCheck)) {
      this.sithinlet.desactivar(panelBotones);
      if ("CAM_OFE_AUS_GRU_DIS".equals(nombreCheck))
        this.sithinlet.limpiar("CAM_OFE_IND_PRE_DIS");
    }
  }

  /**
   * Handles toggling a group AUS check. Ticking it while nombreTabla still has live rows asks for
   * confirmation, using labels taken from panelPpal. Accepting clears the table and disables
   * panelBotones; declining unticks the check again. Ticking with no live rows just disables the
   * buttons. Unticking re-enables them, and for CAM_OFE_AUS_GRU_DIS it re-runs the
   * CAM_OFE_IND_PRE_DIS rule under proceso.
   */
  public void accionAusenciaGrupoCond(String nombreCheck, String nombreTabla, String panelBotones, String panelPpal, String proceso) {
    ArrayList aDatosTablaNoBorrados = null;
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "nombreCheck " + nombreCheck);
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "nombreTabla " + nombreTabla);
    }
    if (this.sithinlet.activadoCheck(nombreCheck)) {
      ArrayList aDatosTabla = (ArrayList) this.sithinlet.recuperaTabla(nombreTabla);
      // Rows already marked as deleted do not count, and a missing table is treated as empty. Only
      // rows still live trigger the confirmation.
      aDatosTablaNoBorrados = (ArrayList) UtilesClienteReglas.obtenerItemsNoBorrados(aDatosTabla != null ? aDatosTabla : new ArrayList());
      if (aDatosTablaNoBorrados != null && aDatosTablaNoBorrados.size() > 0) {
        String titulo = this.sithinlet.getEtiquetaPanel(panelPpal, "TXT_CABECERA_MENSAJE");
        String mensajeConfirmacion = this.sithinlet.getEtiquetaPanel(panelPpal, "TXT_MENSAJE_CONFIRMACION_AUS_GRU");
        String txt_boton_aceptar = this.sithinlet.getEtiquetaPanel(panelPpal, "TXT_BOTON_ACEPTAR_AUS_GRU");
        String txt_boton_cancelar = this.sithinlet.getEtiquetaPanel(panelPpal, "TXT_BOTON_CANCELAR_AUS_GRU");
        // On acceptance the table is cleared before the buttons are disabled, so no row can be
        // added back between the two steps.
        if (this.sithinlet.abrirDialogoConfirmacion(titulo, mensajeConfirmacion, txt_boton_aceptar, txt_boton_cancelar, null)) {
          this.sithinlet.limpiar(nombreTabla);
          this.sithinlet.desactivar(panelBotones);
        }
        else this.sithinlet.desactivaCheck(nombreCheck);

      }
      else this.sithinlet.desactivar(panelBotones);
    }
    else {

      // Unticking never restores rows cleared by an earlier acceptance; it only reopens the
      // buttons.
      this.sithinlet.activar(panelBotones);
      if (nombreCheck.equals("CAM_OFE_AUS_GRU_DIS"))
        condicionaCamposOferta("CAM_OFE_IND_PRE_DIS", proceso);
    }

  }


  /**
   * Handles a per-item AUS check inside a data dialog. When it is ticked, the item's code is
   * saved, the panel is cleared and disabled, then the check and the code's own subpanel are
   * enabled again and the code is written back, so only the code survives. Service and training
   * items then re-run their rule. When it is unticked, the panel is enabled and the item's
   * mandatory field or rule is restored. A check not listed here does nothing when ticked and only
   * enables the panel when unticked.
   */
  public void accionAusenciaParticular(String nombreCheck, String panel) {

    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "nombreCheck " + nombreCheck);
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "panel " + panel);
    }

    if (this.sithinlet.activadoCheck(nombreCheck)) {
      if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_IDI")) {
        // The code is read before limpiar, which would otherwise wipe it along with the rest of
        // the panel.
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_IDI");
        this.sithinlet.limpiar(panel);
        this.sithinlet.seleccionarCombo("CAM_OFE_CON_IDI", "N");
        // CAM_OFE_NIV_GLO stops being mandatory while this check is ticked; the unticked branch
        // below makes it mandatory again.
        this.sithinlet.opcional("CAM_OFE_NIV_GLO");
        this.sithinlet.desactivar(panel);
        // The check is enabled and ticked again after the panel is disabled, so it stays usable
        // while the rest of the panel is locked.
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_IDI");
        this.sithinlet.rellenaInput("CAM_OFE_COD_IDI", valorCod);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_CON_INF")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_CON_INF");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_CON_INF");
        this.sithinlet.rellenaInput("CAM_OFE_CON_INF", valorCod);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_OFR")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_OFR");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_SER_OFR");
        this.sithinlet.rellenaInput("CAM_OFE_COD_SER_OFR", valorCod);
        // Re-runs the service rule on the restored code so its dependent fields are set for the
        // absent state, keeping the current process.
        condicionaCamposOferta("CAM_OFE_COD_SER_OFR", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_INI")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_INI");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_SER_INI");
        this.sithinlet.rellenaInput("CAM_OFE_COD_SER_INI", valorCod);
        condicionaCamposOferta("CAM_OFE_COD_SER_INI", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_REQ")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_REQ");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_SER_REQ");
        this.sithinlet.rellenaInput("CAM_OFE_COD_SER_REQ", valorCod);
        condicionaCamposOferta("CAM_OFE_COD_SER_REQ", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_OFE2")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_OFE2");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_SER_OFE2");
        this.sithinlet.rellenaInput("CAM_OFE_COD_SER_OFE2", valorCod);
        condicionaCamposOferta("CAM_OFE_COD_SER_OFE2", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_BOL_EMP")) {
        // Besides restoring the code, this item makes CAM_OFE_PUN_BEM optional; unticking makes it
        // mandatory again.
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_BOL_EMP");
        this.sithinlet.limpiar(panel);
        this.sithinlet.opcional("CAM_OFE_PUN_BEM");
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl2_CAM_OFE_BOL_EMP");
        this.sithinlet.rellenaInput("CAM_OFE_BOL_EMP", valorCod);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_FOR_REG")) {
        String valorCod = (String) this.sithinlet.recupera("CAM_OFE_COD_TIT");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_CAM_OFE_COD_TIT");
        this.sithinlet.rellenaInput("CAM_OFE_COD_TIT", valorCod);
        condicionaCamposOferta("CAM_OFE_COD_TIT", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_FOR_REQ")) {
        // Four values are kept for this item. The type goes into its txf0_ input and is
        // exit-evaluated before level, family and area are written back, and condTipoFormacion
        // then reapplies the rules for the ticked state.
        String valorTipoFor = (String) this.sithinlet.recupera("CAM_OFE_TIP_FOR_REQ");
        String valorNiv = (String) this.sithinlet.recupera("CAM_OFE_NIV_FOR_REQ");
        String valorfami = (String) this.sithinlet.recupera("CAM_OFE_FAM_PRO_INT_REQ");
        String valorarea = (String) this.sithinlet.recupera("CAM_OFE_ARE_CON_REQ");
        this.sithinlet.limpiar(panel);
        this.sithinlet.desactivar(panel);
        this.sithinlet.activar(nombreCheck);
        this.sithinlet.activaCheck(nombreCheck);
        this.sithinlet.activar("pnl0_DAT_FOR_REQ");
        this.sithinlet.rellenaInput("txf0_CAM_OFE_TIP_FOR_REQ", valorTipoFor);
        this.sithinlet.evaluarSalidaComponente("txf0_CAM_OFE_TIP_FOR_REQ");
        this.sithinlet.rellenaInput("CAM_OFE_NIV_FOR_REQ", valorNiv);
        this.sithinlet.rellenaInput("CAM_OFE_FAM_PRO_INT_REQ", valorfami);
        this.sithinlet.rellenaInput("CAM_OFE_ARE_CON_REQ", valorarea);
        condTipoFormacion("CAM_OFE_TIP_FOR_REQ");
      }
    }
    else {
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "activamos panel " + panel);
      }
      // Reverses the ticked branch. CAM_OFE_NIV_GLO and CAM_OFE_PUN_BEM become mandatory again,
      // and the service and training rules re-run so their dependent fields reopen.
      this.sithinlet.activar(panel);
      if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_IDI"))
        this.sithinlet.obligar("CAM_OFE_NIV_GLO");
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_BOL_EMP"))
        this.sithinlet.obligar("CAM_OFE_PUN_BEM");
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_OFR")) {
        condicionaCamposOferta("CAM_OFE_COD_SER_OFR", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_INI")) {
        condicionaCamposOferta("CAM_OFE_COD_SER_INI", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_REQ")) {
        condicionaCamposOferta("CAM_OFE_COD_SER_REQ", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_SER_OFE2")) {
        condicionaCamposOferta("CAM_OFE_COD_SER_OFE2", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_FOR_REG")) {
        condicionaCamposOferta("CAM_OFE_COD_TIT", this.procesoActual);
      }
      else if (nombreCheck != null && nombreCheck.equals("CAM_OFE_AUS_COD_FOR_REQ")) {
        condicionaCamposOferta("CAM_OFE_TIP_FOR_REQ", this.procesoActual);
      }
    }

  }
  
  /**
   * Shows the label and check of the given dialog's per-item AUS control and enables the check.
   * Names other than the eight dialogs listed here change nothing.
   */
  public void ausenciaParticularAbrir(String dialogo) {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "dialogo " + dialogo);
    }
    if (dialogo.equals("dlgofedatidi")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_IDI");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_IDI");
      this.sithinlet.activar("CAM_OFE_AUS_COD_IDI");

    }
    else if (dialogo.equals("dlgofedatconinf")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_CON_INF");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_CON_INF");
      this.sithinlet.activar("CAM_OFE_AUS_CON_INF");
    }
    else if (dialogo.equals("dlgofedatserofr")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_SER_OFR");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_SER_OFR");
      this.sithinlet.activar("CAM_OFE_AUS_COD_SER_OFR");
    }
    else if (dialogo.equals("dlgofedatserini")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_SER_INI");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_SER_INI");
      this.sithinlet.activar("CAM_OFE_AUS_COD_SER_INI");
    }
    else if (dialogo.equals("dlgofedatserreq")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_SER_REQ");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_SER_REQ");
      this.sithinlet.activar("CAM_OFE_AUS_COD_SER_REQ");
    }
    else if (dialogo.equals("dlgofedatserofe2")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_SER_OFE2");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_SER_OFE2");
      this.sithinlet.activar("CAM_OFE_AUS_COD_SER_OFE2");
    }
    else if (dialogo.equals("dlgofedatforreq")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_FOR_REQ");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_FOR_REQ");
      this.sithinlet.activar("CAM_OFE_AUS_COD_FOR_REQ");
    }
    else if (dialogo.equals("dlgofedatforreg")) {
      this.sithinlet.mostrarComp("lbl0_CAM_OFE_AUS_COD_FOR_REG");
      this.sithinlet.mostrarComp("CAM_OFE_AUS_COD_FOR_REG");
      this.sithinlet.activar("CAM_OFE_AUS_COD_FOR_REG");
    }

  }

  /**
   * Exit-evaluates the number and the street field and, only if both pass, re-applies
   * condDireccionSeleccion to each. The number is evaluated first and || short-circuits, so a
   * failing number skips the street's evaluation entirely.
   */
  public void controlaSNOferta(String domicilio, String numero, String proceso) {
    try {
      if (!this.sithinlet.evaluarSalidaComponente(numero) || !this.sithinlet.evaluarSalidaComponente(domicilio)) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "controlaSNOferta: Error en la llamada");
        }
        return;
      }
      condDireccionSeleccion(domicilio);
      condDireccionSeleccion(numero);
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en controlaSNOferta ");
      }
    }
  }

  /**
   * True only when the field is informed and its value equals valor; an empty field gives false
   * without its value being read. For example, "S" against a field holding "S" is true, and
   * against an empty field is false.
   */
  protected boolean compruebaValor(String campo, String valor) {
    if (this.sithinlet.estaInformado(campo) && this.sithinlet.recupera(campo).equals(valor))
      return true;
    return false;
  }

  /**
   * Applies the clear, enable and mandatory flags to a field and its lbl0_ label. In CONSULTAR the
   * field is always disabled and optional whatever the flags: limpiar is ignored, and activar only
   * decides whether the label is enabled. Otherwise clearing comes first, then enabling or
   * disabling, where disabling also makes the field optional. obligar is applied last, so activar
   * false with obligar true leaves a disabled but mandatory field.
   */
  protected void asignaTipoCampo(String campo, boolean limpiar, boolean activar, boolean obligar) {
    try {
      if (this.procesoActual.equals("CONSULTAR")) {
        this.sithinlet.desactivar(campo);
        if (activar) {
          this.sithinlet.activar("lbl0_" + campo);
        }
        else {
          this.sithinlet.desactivar("lbl0_" + campo);
        }
        this.sithinlet.opcional(campo);
      }
      else {
        if (limpiar) {
          this.sithinlet.limpiar(campo);
          this.sithinlet.limpiar("lbl0_" + campo);
        }
        if (activar) {
          this.sithinlet.activar(campo);
          this.sithinlet.activar("lbl0_" + campo);
        }
        else {
          this.sithinlet.desactivar(campo);
          this.sithinlet.desactivar("lbl0_" + campo);
          this.sithinlet.opcional(campo);
        }
        if (obligar) {
          this.sithinlet.obligar(campo);
        }
        else {
          this.sithinlet.opcional(campo);
        }
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en asignaTipoCampo ");
      }

    }
  }

  /**
   * Rules on CAM_OFE_ENT_SEL. "3" opens the company panel with the CAM_OFE_RAZ_SOC_EMP_SEL field
   * mandatory and the CIF/NIF field optional; any other value clears and locks both. "1" clears
   * and locks CAM_OFE_NIF_PER_SEL, and any other value enables it.
   */
  protected void condEntSelCam(String campo) {
    try {
      if (compruebaValor(campo, "3")) {
        this.sithinlet.activar("pnl1_AGR_OFE_EMP_SEL");
        asignaTipoCampo("CAM_OFE_CIF_NIF_EMP_SEL", false, true, false);
        asignaTipoCampo("CAM_OFE_RAZ_SOC_EMP_SEL", false, true, true);
      }
      else {
        this.sithinlet.desactivar("pnl1_AGR_OFE_EMP_SEL");
        asignaTipoCampo("CAM_OFE_CIF_NIF_EMP_SEL", true, false, false);
        asignaTipoCampo("CAM_OFE_RAZ_SOC_EMP_SEL", true, false, false);

      }

      if (compruebaValor(campo, "1")) {
        asignaTipoCampo("CAM_OFE_NIF_PER_SEL", true, false, false);

      }
      else {
        asignaTipoCampo("CAM_OFE_NIF_PER_SEL", false, true, false);
      }

      // Moving from "2" to "1" or "3" clears the six contact fields that "2" fills in, leaving
      // them enabled and optional.
      if ((compruebaValor(campo, "3") || compruebaValor(campo, "1")) && "2".equals(this.sithinlet.valorAnterior())) {
        asignaTipoCampo("CAM_OFE_PER_SEL", true, true, false);
        asignaTipoCampo("CAM_OFE_CAR_PER_SEL", true, true, false);
        asignaTipoCampo("CAM_OFE_TEL_SEL", true, true, false);
        asignaTipoCampo("CAM_OFE_FAX_SEL", true, true, false);
        asignaTipoCampo("CAM_OFE_COR_ELE_SEL", true, true, false);
        asignaTipoCampo("CAM_OFE_HOR_SEL", true, true, false);

      }
      // "2" copies each of five CAM_OFE_..._CON values into its _SEL counterpart only where that
      // field is still empty, so values typed in are never overwritten.
      if (compruebaValor(campo, "2")) {
        if (!this.sithinlet.estaInformado("CAM_OFE_PER_SEL")) {
          this.sithinlet.rellenaInput("CAM_OFE_PER_SEL", (String) (this.sithinlet.recupera("CAM_OFE_PER_CON")));
        }
        if (!this.sithinlet.estaInformado("CAM_OFE_CAR_PER_SEL")) {
          this.sithinlet.rellenaInput("CAM_OFE_CAR_PER_SEL", (String) (this.sithinlet.recupera("CAM_OFE_CAR_PER_CON")));
        }
        if (!this.sithinlet.estaInformado("CAM_OFE_TEL_SEL")) {
          this.sithinlet.rellenaInput("CAM_OFE_TEL_SEL", (String) (this.sithinlet.recupera("CAM_OFE_TEL_CON")));
        }
        if (!this.sithinlet.estaInformado("CAM_OFE_FAX_SEL")) {
          this.sithinlet.rellenaInput("CAM_OFE_FAX_SEL", (String) (this.sithinlet.recupera("CAM_OFE_FAX_CON")));
        }
        if (!this.sithinlet.estaInformado("CAM_OFE_COR_ELE_SEL")) {
          this.sithinlet.rellenaInput("CAM_OFE_COR_ELE_SEL", (String) (this.sithinlet.recupera("CAM_OFE_COR_ELE_CON")));
        }

      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condEntSelCam ");
      }
    }
  }

  /**
   * "2" makes CAM_OFE_FOR_ENV_PRE_CAN mandatory and enables CAM_OFE_ENV_CV_BLO; any other value
   * clears and locks both.
   */
  protected void condTipEnvPreCanCam(String campo, String proceso) {
    try {
      if (compruebaValor(campo, "2")) {
        asignaTipoCampo("CAM_OFE_FOR_ENV_PRE_CAN", false, true, true);
        asignaTipoCampo("CAM_OFE_ENV_CV_BLO", false, true, false);
      }
      else {
        asignaTipoCampo("CAM_OFE_FOR_ENV_PRE_CAN", true, false, false);
        asignaTipoCampo("CAM_OFE_ENV_CV_BLO", true, false, false);
      }
      // The dependent rule is run through the dispatcher, so CAM_OFE_FOR_ENV_PRE_CAN is
      // exit-evaluated and procesoActual is reset to proceso before condForEnvPreCanCam sets the
      // fax and email flags for the new value.
      condicionaCamposOferta("CAM_OFE_FOR_ENV_PRE_CAN", proceso);
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTipEnvPreCanCam ");
      }
    }
  }

  /**
   * Three states. A ticked CAM_OFE_AUS_BOL_EMP clears and locks both fields even if
   * CAM_OFE_BOL_EMP has a value. A value without the check makes CAM_OFE_PUN_BEM mandatory and the
   * date optional. No value clears and locks both.
   */
  protected void condBolsaEmpleo(String campo) {
    try {
      if (this.sithinlet.activadoCheck("CAM_OFE_AUS_BOL_EMP")) {
        asignaTipoCampo("CAM_OFE_PUN_BEM", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_FEC_INC_BEM", LIMPIAR, !ACTIVAR, !OBLIGAR);
      }
      else if (this.sithinlet.estaInformado(campo)) {
        asignaTipoCampo("CAM_OFE_PUN_BEM", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_FEC_INC_BEM", !LIMPIAR, ACTIVAR, !OBLIGAR);
      }
      else {
        asignaTipoCampo("CAM_OFE_PUN_BEM", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_FEC_INC_BEM", LIMPIAR, !ACTIVAR, !OBLIGAR);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condBolsaEmpleo ");
      }
    }
  }

  /**
   * A value that ValidaClienteReglas.validaTelefono rejects is cleared without a message; empty
   * fields are left alone.
   */
  protected void condTelefonoFax(String campo) {
    try {
      if (this.sithinlet.estaInformado(campo) && !ValidaClienteReglas.validaTelefono((String) this.sithinlet.recupera(campo))) {
        this.sithinlet.limpiar(campo);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTelefonoFax ");
      }
    }
  }

  /**
   * Both fields stay enabled, and the value only moves the mandatory flag: "2" makes
   * CAM_OFE_FAX_SEL mandatory, "3" makes CAM_OFE_COR_ELE_SEL mandatory, and anything else makes
   * neither mandatory.
   */
  protected void condForEnvPreCanCam(String campo) {
    try {
      if (compruebaValor(campo, "2")) {
        asignaTipoCampo("CAM_OFE_COR_ELE_SEL", false, true, false);
        asignaTipoCampo("CAM_OFE_FAX_SEL", false, true, true);
      }
      else if (compruebaValor(campo, "3")) {
        asignaTipoCampo("CAM_OFE_COR_ELE_SEL", false, true, true);
        asignaTipoCampo("CAM_OFE_FAX_SEL", false, true, false);
      }
      else {
        asignaTipoCampo("CAM_OFE_COR_ELE_SEL", false, true, false);
        asignaTipoCampo("CAM_OFE_FAX_SEL", false, true, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condForEnvPreCanCam ");
      }
    }
  }

  /**
   * Conditions the location fields from the value in campo. In MODIFICAR with a value, acti
   * becomes false so CAM_OFE_PAI stays disabled; "1" or "4" in MODIFICAR lock CAM_OFE_AMB_UBI and
   * CAM_OFE_PAI, keep the labels enabled and return early. With no value, CAM_OFE_PAI is reset and
   * everything else cleared and locked. "1" or "4" require province, municipality and postcode.
   * Any other value makes CAM_OFE_PAI mandatory, with its list chosen by the value, and clears the
   * other location fields.
   */
  protected void condAmbUbiCam(String campo, boolean comparar) {

    boolean acti = true;
    try {
      if (this.procesoActual.equals("MODIFICAR")) {
        String valor = (String) this.sithinlet.recupera(campo);
        // MODIFICAR with no value leaves every field untouched.
        if (valor == null) {

          return;
        }
        acti = false;
        if (valor.equals("1") || valor.equals("4")) {
          asignaTipoCampo("CAM_OFE_AMB_UBI", false, false, false);
          asignaTipoCampo("CAM_OFE_PAI", false, false, false);
          this.sithinlet.activar("lbl0_CAM_OFE_AMB_UBI");
          this.sithinlet.activar("lbl0_CAM_OFE_PAI");
          this.sithinlet.activar("lbl0_CAM_OFE_COM_AUT");
          this.sithinlet.activar("lbl0_CAM_OFE_SPR");
          this.sithinlet.activar("lbl0_CAM_OFE_ISL");
          this.sithinlet.activar("lbl0_CAM_OFE_COM_AUT_NUT");
          if (valor.equals("4"))
            this.sithinlet.activar("AGR_OFE_DAT_UBI_ITI");
          else {
            this.sithinlet.limpiar("pnl0_AGR_OFE_DAT_UBI_ITI");
            this.sithinlet.desactivar("AGR_OFE_DAT_UBI_ITI");
          }
          return;
        }
      }

      String tipoOferta = (String) this.sithinlet.recupera("CAM_OFE_TIP_OFE");
      String valor = null;
      if (this.sithinlet.estaInformado(campo)) {
        valor = (String) this.sithinlet.recupera(campo);
      }
      // With no value, CAM_OFE_PAI is filled with "724" from the TBXCPAIS source and locked, and
      // the other location fields are cleared and locked.
      if (valor == null) {
        this.sithinlet.cambiarOrigenDato("CAM_OFE_PAI", "TBXCPAIS");
        this.sithinlet.rellenaInput("CAM_OFE_PAI", "724");
        asignaTipoCampo("CAM_OFE_PAI", !LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_PRO", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COM_AUT", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COM_AUT_NUT", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_ISL", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_SPR", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_LOC_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        this.sithinlet.desactivar("AGR_OFE_DAT_UBI_ITI");
      }
      else if (valor.equals("1") || valor.equals("4")) {
        this.sithinlet.cambiarOrigenDato("CAM_OFE_PAI", "TBXCPAIS");
        this.sithinlet.rellenaInput("CAM_OFE_PAI", "724");
        asignaTipoCampo("CAM_OFE_PAI", !LIMPIAR, !ACTIVAR, !OBLIGAR);
        this.sithinlet.activar("lbl0_CAM_OFE_PAI");
        asignaTipoCampo("CAM_OFE_COM_AUT", !LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COM_AUT_NUT", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_PRO", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_ISL", !LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_SPR", !LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN_UBI", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_LOC_UBI", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS_UBI", !LIMPIAR, ACTIVAR, OBLIGAR);
        this.sithinlet.activar("lbl0_CAM_OFE_COM_AUT");
        this.sithinlet.activar("lbl0_CAM_OFE_SPR");
        this.sithinlet.activar("lbl0_CAM_OFE_ISL");
        // "4" also enables the AGR_OFE_DAT_UBI_ITI group; "1" clears and disables it.
        if (valor.equals("4")) {
          this.sithinlet.activar("AGR_OFE_DAT_UBI_ITI");
        }
        else {
          this.sithinlet.limpiar("AGR_OFE_DAT_UBI_ITI");
          this.sithinlet.desactivar("AGR_OFE_DAT_UBI_ITI");
        }
        // The CAM_OFE_AMB_TER_BUS combo is refilled only while it is enabled, with the AMBITERBUS
        // entries for that field.
        if (this.sithinlet.valorAtributo("CAM_OFE_AMB_TER_BUS", "enabled")) {
          Map ambPermitidos = new HashMap();
          ambPermitidos = this.sithinlet.getTablasValores().getElementos("AMBITERBUS", "CAM_OFE_AMB_TER_BUS");
          this.sithinlet.rellenaCombo("CAM_OFE_AMB_TER_BUS", ambPermitidos);
        }
      }
      else {
        // A CAM_OFE_PAI holding "724", as left by the "1"/"4" branch, is cleared when moving to
        // another value; any other code is kept. In every case the field is mandatory, and it is
        // enabled only when acti is true.
        if (this.sithinlet.estaInformado("CAM_OFE_PAI")) {
          if (((String) this.sithinlet.recupera("CAM_OFE_PAI")).equals("724")) {
            asignaTipoCampo("CAM_OFE_PAI", LIMPIAR, acti, OBLIGAR);
          }
          else {
            asignaTipoCampo("CAM_OFE_PAI", !LIMPIAR, acti, OBLIGAR);
          }
        }
        else {
          asignaTipoCampo("CAM_OFE_PAI", !LIMPIAR, acti, OBLIGAR);
        }
        String ambitoAnt = this.sithinlet.valorAnterior();

        // "2" switches CAM_OFE_PAI to the TBXCPAIS-CEENOESP source and makes CAM_OFE_COM_AUT_NUT
        // mandatory. Other values use TBXCPAIS-NOCEEPAI and clear CAM_OFE_COM_AUT_NUT.
        if (valor.equals("2")) {
          this.sithinlet.cambiarOrigenDato("CAM_OFE_PAI", "TBXCPAIS-CEENOESP");
          asignaTipoCampo("CAM_OFE_COM_AUT_NUT", !LIMPIAR, acti, OBLIGAR);

          // Only on an edit of the field (comparar true) and when the value differs from
          // valorAnterior() are CAM_OFE_PAI and CAM_OFE_COM_AUT_NUT cleared, so an entry picked
          // from the previous list does not remain. For example, "2" after "3" clears both; during
          // setup nothing is cleared.
          if (!valor.equals(ambitoAnt) && comparar) {
          asignaTipoCampo("CAM_OFE_PAI", LIMPIAR, acti, OBLIGAR);
          asignaTipoCampo("CAM_OFE_COM_AUT_NUT", LIMPIAR, acti, OBLIGAR);
          }


        }
        else
        {
          if (Debug.isMensajeEnabled()) {
            Debug.mensaje("Cambiamos origendato a TBXCPAIS-NOCEEPAI");
          }
          this.sithinlet.cambiarOrigenDato("CAM_OFE_PAI", "TBXCPAIS-NOCEEPAI");
          asignaTipoCampo("CAM_OFE_COM_AUT_NUT", LIMPIAR, !ACTIVAR, !OBLIGAR);

          if (!valor.equals(ambitoAnt) && comparar)
            asignaTipoCampo("CAM_OFE_PAI", LIMPIAR, acti, OBLIGAR);

          this.sithinlet.activar("lbl0_CAM_OFE_PAI");
        }
        // Outside "1" and "4" the domestic location fields are always cleared and locked.
        // condMunUbiCam then sees an empty CAM_OFE_MUN_UBI and handles the DPT address fields.
        asignaTipoCampo("CAM_OFE_COM_AUT", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_PRO", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_ISL", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_SPR", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_LOC_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS_UBI", LIMPIAR, !ACTIVAR, !OBLIGAR);
        condMunUbiCam("CAM_OFE_MUN_UBI");
        this.sithinlet.desactivar("AGR_OFE_DAT_UBI_ITI");
        this.sithinlet.limpiar("AGR_OFE_DAT_UBI_ITI");
        // With the combo enabled, its options are narrowed to the single code "7", the value for
        // which condAmbTerBusCam opens AGR_OFE_DAT_AMB_TER_BUS.
        if (this.sithinlet.valorAtributo("CAM_OFE_AMB_TER_BUS", "enabled")) {
          List ambPermitidos = new ArrayList();
          ambPermitidos.add("7");
          this.sithinlet.rellenaCombo("CAM_OFE_AMB_TER_BUS", ambPermitidos);
        }
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condAmbUbiCam ");
      }

    }
  }

  /**
   * Outside MODIFICAR, a value enables the optional DPT address fields and fills the island, SPR
   * and CCAA fields from the level-3 getInfoAmbito lookup of the code, plus CAM_OFE_PRO when still
   * empty. No value clears and locks the DPT fields unless the offer type is "V", and for
   * CAM_OFE_AMB_UBI "1" or "4" clears and re-requires CAM_OFE_COD_POS_UBI. In MODIFICAR values are
   * kept: only locality and postcode are re-enabled, and AGR_OFE_DAT_UBI_ITI is disabled.
   */
  protected void condMunUbiCam(String campo) {
    try {
      if (!this.procesoActual.equals("MODIFICAR")) {

        if (this.sithinlet.estaInformado(campo)) {
          this.sithinlet.activar("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
          asignaTipoCampo("CAM_OFE_TIP_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_NOM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_NUM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_BIS_DUP_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_ESC_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_PIS_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_LNP_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);

          InterfaceTV oTV = this.sithinlet.getTablasValores();
          InterfaceAmbitoGeografico aux = oTV.getInfoAmbito((String) this.sithinlet.recupera(campo), 3);
          this.sithinlet.rellena("CAM_OFE_ISL", aux.getCodIsla());
          this.sithinlet.rellena("txf0_CAM_OFE_ISL", aux.getIsla());
          this.sithinlet.rellena("CAM_OFE_SPR", aux.getCodESPMunicipal());
          this.sithinlet.rellena("txf0_CAM_OFE_SPR", aux.getESPMunicipal());
          // A CAM_OFE_PRO the user already chose is kept; only an empty one is derived from the
          // lookup.
          if (!this.sithinlet.estaInformado("CAM_OFE_PRO")) {
            this.sithinlet.rellena("CAM_OFE_PRO", aux.getCodProvincia());
            this.sithinlet.rellena("txf0_CAM_OFE_PRO", aux.getProvincia());
          }
          this.sithinlet.rellena("CAM_OFE_COM_AUT", aux.getCodCCAA());
          this.sithinlet.rellena("txf0_CAM_OFE_COM_AUT", aux.getCCAA());
        }
        else {
          String tipoOferta = (String) this.sithinlet.recupera("CAM_OFE_TIP_OFE");
          if (!UtilesInfo.areStringEquals(tipoOferta, "V")) {
            this.sithinlet.desactivar("pnl0_AGR_OFE_DAT_DIR_PUE_TRA");
            asignaTipoCampo("CAM_OFE_TIP_VIA_PUB_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_NOM_VIA_PUB_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_NUM_VIA_PUB_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_BIS_DUP_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_ESC_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_PIS_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_LNP_DPT", LIMPIAR, !ACTIVAR, !OBLIGAR);

          }
          if (this.sithinlet.recupera("CAM_OFE_AMB_UBI") != null && (this.sithinlet.recupera("CAM_OFE_AMB_UBI").equals("1") || this.sithinlet.recupera("CAM_OFE_AMB_UBI").equals("4"))) {
            asignaTipoCampo("CAM_OFE_LOC_UBI", LIMPIAR, ACTIVAR, !OBLIGAR);
            asignaTipoCampo("CAM_OFE_COD_POS_UBI", LIMPIAR, ACTIVAR, OBLIGAR);
          }
        }
      }
      else {
        // The MODIFICAR branch never clears anything; it only reopens locality and postcode for
        // "1" and "4".
        if (this.sithinlet.recupera("CAM_OFE_AMB_UBI") != null && (this.sithinlet.recupera("CAM_OFE_AMB_UBI").equals("1") || this.sithinlet.recupera("CAM_OFE_AMB_UBI").equals("4"))) {
          asignaTipoCampo("CAM_OFE_LOC_UBI", !LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_COD_POS_UBI", !LIMPIAR, ACTIVAR, OBLIGAR);
        }
        this.sithinlet.desactivar("AGR_OFE_DAT_UBI_ITI");
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condMunUbiCam ");
      }

    }
  }

  /**
   * The three DPT street fields are optional while all are empty and all mandatory once any one is
   * filled. For example, entering only a number makes the type and name required too. Name or
   * number edits are first exit-evaluated through controlaSNOferta.
   */
  protected void condDirPueTra(String campo, String proceso) {
    try {
      if (campo.equals("CAM_OFE_NOM_VIA_PUB_DPT") || campo.equals("CAM_OFE_NUM_VIA_PUB_DPT")) {
        controlaSNOferta("CAM_OFE_NOM_VIA_PUB_DPT", "CAM_OFE_NUM_VIA_PUB_DPT", proceso);
      }
      if (!this.sithinlet.estaInformado("CAM_OFE_TIP_VIA_PUB_DPT") && !this.sithinlet.estaInformado("CAM_OFE_NOM_VIA_PUB_DPT") && !this.sithinlet.estaInformado("CAM_OFE_NUM_VIA_PUB_DPT")) {
        asignaTipoCampo("CAM_OFE_TIP_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_NOM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_NUM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, !OBLIGAR);

      }
      else {
        asignaTipoCampo("CAM_OFE_TIP_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_NOM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_NUM_VIA_PUB_DPT", !LIMPIAR, ACTIVAR, OBLIGAR);
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condDirPueTra ");
      }

    }
  }

  /**
   * An empty CAM_OFE_PRO clears and locks CCAA, island and SPR, and reopens municipality and
   * postcode as mandatory. A value fills CCAA from the level-1 getInfoAmbito lookup of the code.
   */
  protected void condProUbiCam(String campo) {
    try {
      if (!this.sithinlet.estaInformado(campo)) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(this, "\n Provincia no informada");
        }
        asignaTipoCampo("CAM_OFE_COM_AUT", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_ISL", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_SPR", LIMPIAR, !ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_LOC_UBI", LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS_UBI", LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN_UBI", LIMPIAR, ACTIVAR, OBLIGAR);

      }
      else {
        InterfaceTV oTV = this.sithinlet.getTablasValores();
        InterfaceAmbitoGeografico aux = oTV.getInfoAmbito((String) this.sithinlet.recupera(campo), 1);
        this.sithinlet.rellena("CAM_OFE_COM_AUT", aux.getCodCCAA());
        this.sithinlet.rellena("txf0_CAM_OFE_COM_AUT", aux.getCCAA());
        // Island, locality and postcode are cleared only when haCambiado reports that the value
        // differs from valorAnterior(); re-entering the same code keeps them.
        if (haCambiado(campo)) {
          asignaTipoCampo("CAM_OFE_ISL", LIMPIAR, !ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_LOC_UBI", LIMPIAR, ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_COD_POS_UBI", LIMPIAR, ACTIVAR, OBLIGAR);
        }

      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condProUbiCam ");
      }

    }
  }

  /**
   * Any non-empty value other than "1" makes CAM_OFE_DUR_CON enabled and mandatory, for example
   * "4" or "2". "1" and an empty value clear and lock it.
   */
  protected void condTipRelCam(String campo) {
    try {
      if (StringUtils.isNotEmpty((String) this.sithinlet.recupera(campo))) {

        if (compruebaValor(campo, "1")) {
          asignaTipoCampo("CAM_OFE_DUR_CON", LIMPIAR, !ACTIVAR, !OBLIGAR);

        }
        else if (compruebaValor(campo, "4")) {
          asignaTipoCampo("CAM_OFE_DUR_CON", !LIMPIAR, ACTIVAR, OBLIGAR);
        }
        else {
          asignaTipoCampo("CAM_OFE_DUR_CON", !LIMPIAR, ACTIVAR, OBLIGAR);
        }

      }
      else {
        asignaTipoCampo("CAM_OFE_DUR_CON", LIMPIAR, !ACTIVAR, !OBLIGAR);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTipRelCam ");
      }

    }
  }

  /**
   * "2", "3" and "4" make CAM_OFE_PER and CAM_OFE_NUM_HOR mandatory; "1" clears and locks them. An
   * empty or other value leaves them enabled and optional.
   */
  protected void condJorTraCam(String campo) {
    try {
      if (compruebaValor(campo, "2") || compruebaValor(campo, "3") || compruebaValor(campo, "4")) {
        asignaTipoCampo("CAM_OFE_PER", false, true, true);
        asignaTipoCampo("CAM_OFE_NUM_HOR", false, true, true);
      }
      else if (compruebaValor(campo, "1")) {
        asignaTipoCampo("CAM_OFE_PER", true, false, false);
        asignaTipoCampo("CAM_OFE_NUM_HOR", true, false, false);
      }
      else {
        asignaTipoCampo("CAM_OFE_PER", false, true, false);
        asignaTipoCampo("CAM_OFE_NUM_HOR", false, true, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condJorTraCam ");
      }

    }
  }

  /**
   * Any value enables CAM_OFE_TIE_RES_PRE as optional; an empty field clears and locks it.
   */
  protected void condTipPreCam(String campo) {
    try {
      if (this.sithinlet.estaInformado(campo)) {
        asignaTipoCampo("CAM_OFE_TIE_RES_PRE", false, true, false);
      }
      else {
        asignaTipoCampo("CAM_OFE_TIE_RES_PRE", true, false, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTipPreCam ");
      }

    }
  }

  /**
   * Only "S" opens the CAM_OFE_TMP_TRA panel and field; any other value, or none, clears and locks
   * them.
   */
  protected void condDemPriEmpCam(String campo) {
    try {
      if (compruebaValor(campo, "S")) {
        this.sithinlet.activar("pnl0_CAM_OFE_TMP_TRA");
        asignaTipoCampo("CAM_OFE_TMP_TRA", false, true, false);

      }
      else {
        this.sithinlet.desactivar("pnl0_CAM_OFE_TMP_TRA");
        asignaTipoCampo("CAM_OFE_TMP_TRA", true, false, false);
      }
    }

    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condDemPriEmpCam ");
      }

    }
  }

  /**
   * Only "7" enables AGR_OFE_DAT_AMB_TER_BUS; any other value clears and disables the whole group.
   */
  protected void condAmbTerBusCam(String campo) {
    try {
      if (compruebaValor(campo, "7")) {
        this.sithinlet.activar("AGR_OFE_DAT_AMB_TER_BUS");

      }
      else {
        this.sithinlet.limpiar("AGR_OFE_DAT_AMB_TER_BUS");
        this.sithinlet.desactivar("AGR_OFE_DAT_AMB_TER_BUS");
      }
    }

    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condAmbTerBusCam ");
      }
    }
  }

  /**
   * Maps each field to its check, and a filled field ticks that check with "S". Emptying the field
   * never unticks the check, and other field names return at once.
   */
  protected void condCheckBox(String campo) {
    try {
      String aux;
      if (campo.equals("CAM_OFE_TMP_EEF"))
        aux = "CAM_OFE_EXP_ESF_FIS";
      else if (campo.equals("CAM_OFE_TMP_EXP_CAR_PUB"))
        aux = "CAM_OFE_EXP_CAR_PUB";
      else return;
      if (this.sithinlet.estaInformado(campo)) {
        this.sithinlet.rellenaCheck(aux, "S");
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condCheckBox ");
      }

    }
  }

  /**
   * Keyed on which field changed, not on its value: only an edit of CAM_OFE_CRI_AMB_UBI_PUE_TRA
   * enables the filter, and a change to any other criterion clears and disables it.
   */
  protected void condCheckCriteriosDif(String campo) {
    try {
      if (campo.equals("CAM_OFE_CRI_AMB_UBI_PUE_TRA"))
        this.sithinlet.activar("CAM_OFE_FIL_AMB_UBI_PUE_TRA");
      else {
        this.sithinlet.limpiar("CAM_OFE_FIL_AMB_UBI_PUE_TRA");
        this.sithinlet.desactivar("CAM_OFE_FIL_AMB_UBI_PUE_TRA");
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condCheckCriteriosDif ");
      }

    }
  }

  /**
   * If all eleven address fields are empty, the six main ones are optional. Any one filled makes
   * those six mandatory and first derives an empty CAM_OFE_PRO_SEL from CAM_OFE_MUN.
   * btn_OTRAS_DIR_SEL is enabled only when the six all hold values, so a missing CAM_OFE_COD_POS
   * keeps it disabled.
   */
  protected void condDireccionSeleccion(String campo) {
    try {
      if (!this.sithinlet.estaInformado("CAM_OFE_TIP_VIA_PUB") && !this.sithinlet.estaInformado("CAM_OFE_NOM_VIA_PUB") && !this.sithinlet.estaInformado("CAM_OFE_NUM_VIA_PUB") && !this.sithinlet.estaInformado("CAM_OFE_BIS_DUP")
          && !this.sithinlet.estaInformado("CAM_OFE_ESC_SEL") && !this.sithinlet.estaInformado("CAM_OFE_PIS_SEL") && !this.sithinlet.estaInformado("CAM_OFE_LNP") && !this.sithinlet.estaInformado("CAM_OFE_PRO_SEL") && !this.sithinlet.estaInformado("CAM_OFE_MUN")
          && !this.sithinlet.estaInformado("CAM_OFE_COD_POS") && !this.sithinlet.estaInformado("CAM_OFE_LOC")) {
        asignaTipoCampo("CAM_OFE_TIP_VIA_PUB", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_NOM_VIA_PUB", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_NUM_VIA_PUB", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_PRO_SEL", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN", !LIMPIAR, ACTIVAR, !OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS", !LIMPIAR, ACTIVAR, !OBLIGAR);
      }
      else {
        controlaMunicipioProvincia("CAM_OFE_MUN", "CAM_OFE_PRO_SEL");
        asignaTipoCampo("CAM_OFE_TIP_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_NOM_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_NUM_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_PRO_SEL", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_MUN", !LIMPIAR, ACTIVAR, OBLIGAR);
        asignaTipoCampo("CAM_OFE_COD_POS", !LIMPIAR, ACTIVAR, OBLIGAR);
      }
      if (this.sithinlet.estaInformado("CAM_OFE_TIP_VIA_PUB") && this.sithinlet.estaInformado("CAM_OFE_NOM_VIA_PUB") && this.sithinlet.estaInformado("CAM_OFE_NUM_VIA_PUB") && this.sithinlet.estaInformado("CAM_OFE_PRO_SEL") && this.sithinlet.estaInformado("CAM_OFE_MUN")
          && this.sithinlet.estaInformado("CAM_OFE_COD_POS"))
        this.sithinlet.activar("btn_OTRAS_DIR_SEL");
      else this.sithinlet.desactivar("btn_OTRAS_DIR_SEL");
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condDireccionSeleccion ");
      }

    }
  }

  /**
   * Forces the six main address fields enabled and mandatory regardless of their content.
   */
  public void establecePrimeraDireccionObligatoria() {
    try {
      asignaTipoCampo("CAM_OFE_TIP_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
      asignaTipoCampo("CAM_OFE_NOM_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
      asignaTipoCampo("CAM_OFE_NUM_VIA_PUB", !LIMPIAR, ACTIVAR, OBLIGAR);
      asignaTipoCampo("CAM_OFE_PRO_SEL", !LIMPIAR, ACTIVAR, OBLIGAR);
      asignaTipoCampo("CAM_OFE_MUN", !LIMPIAR, ACTIVAR, OBLIGAR);
      asignaTipoCampo("CAM_OFE_COD_POS", !LIMPIAR, ACTIVAR, OBLIGAR);
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en establecePrimeraDireccionObligatoria ");
      }

    }
  }

  /**
   * Fills an empty provincia field, code and its txf0_ description, from the level-3 getInfoAmbito
   * lookup of the municipio code. A provincia already set is never overwritten.
   */
  protected void controlaMunicipioProvincia(String municipio, String provincia) {
    try {
      if (!this.sithinlet.estaInformado(provincia) && this.sithinlet.estaInformado(municipio)) {
        InterfaceTV oTV = this.sithinlet.getTablasValores();
        InterfaceAmbitoGeografico aux = oTV.getInfoAmbito((String) this.sithinlet.recupera(municipio), 3);
        this.sithinlet.rellena(provincia, aux.getCodProvincia());
        this.sithinlet.rellena("txf0_" + provincia, aux.getProvincia());
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en establecePrimeraDireccionObligatoria ");
      }

    }
  }

  /**
   * "S" enables btn0_AGR_OFE_DIS, enables btn_AGR_OFE_DIS_AUS when pnl_OFE_AUS_GRU_DIS is visible,
   * and enables AGR_OFE_CAP. Any other value disables them and clears pnl0_AGR_OFE_CAP.
   */
  protected void condDiscapacidad(String campo) {
    try {

      if (compruebaValor(campo, "S")) {
        this.sithinlet.activar("btn0_AGR_OFE_DIS");
        if (this.sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_DIS")) this.sithinlet.activar("btn_AGR_OFE_DIS_AUS");
        this.sithinlet.activar("AGR_OFE_CAP");
      }
      else {
        this.sithinlet.desactivar("btn0_AGR_OFE_DIS");
        if (this.sithinlet.isVisibleComp("pnl_OFE_AUS_GRU_DIS")) this.sithinlet.desactivar("btn_AGR_OFE_DIS_AUS");
        this.sithinlet.desactivar("AGR_OFE_CAP");
        this.sithinlet.limpiar("pnl0_AGR_OFE_CAP", false);
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condDiscapacidad ");
      }

    }
  }
  /**
   * Only ever ticks: a stored "S" re-ticks CAM_OFE_QUOTA, and other values leave the check as it
   * is.
   */
  protected void condQuotaDisc(String campo) {
      try {

        if (compruebaValor(campo, "S")) {
          this.sithinlet.activaCheck("CAM_OFE_QUOTA");
        } 

      }
      catch (Exception e) {
        if (Debug.isErrorEnabled()) {
          Debug.error(this, e, "Execption en condDiscapacidad ");
        }

      }
    }

  /**
   * Each selection check owns its groups: "S" enables them, and any other value disables and
   * clears them. CAM_OFE_DEM_TER_COM_SEL covers the four PRO, ISL, SPR and MUN groups together.
   */
  protected void condCompartirGestion(String campo) {
    try {
      if (compruebaValor(campo, "S")) {
        if (campo.equals("CAM_OFE_TIP_CEN_GES_COM_SEL"))
          this.sithinlet.activar("AGR_OFE_TIP_CEN_GES_COM");
        else if (campo.equals("CAM_OFE_DEM_TER_COM_SEL")) {
          this.sithinlet.activar("AGR_OFE_PRO_GES_COM");
          this.sithinlet.activar("AGR_OFE_ISL_GES_COM");
          this.sithinlet.activar("AGR_OFE_SPR_GES_COM");
          this.sithinlet.activar("AGR_OFE_MUN_GES_COM");
        }
        else if (campo.equals("CAM_OFE_ENT_GES_GES_COM_SEL"))
          this.sithinlet.activar("AGR_OFE_ENT_GES_GES_COM");
      }
      else {

        if (campo.equals("CAM_OFE_TIP_CEN_GES_COM_SEL")) {
          this.sithinlet.desactivar("AGR_OFE_TIP_CEN_GES_COM");
          this.sithinlet.limpiar("AGR_OFE_TIP_CEN_GES_COM", true);
        }
        else if (campo.equals("CAM_OFE_DEM_TER_COM_SEL")) {
          this.sithinlet.desactivar("AGR_OFE_PRO_GES_COM");
          this.sithinlet.desactivar("AGR_OFE_ISL_GES_COM");
          this.sithinlet.desactivar("AGR_OFE_SPR_GES_COM");
          this.sithinlet.desactivar("AGR_OFE_MUN_GES_COM");
          this.sithinlet.limpiar("AGR_OFE_PRO_GES_COM", true);
          this.sithinlet.limpiar("AGR_OFE_MUN_GES_COM", true);
          this.sithinlet.limpiar("AGR_OFE_ISL_GES_COM", true);
          this.sithinlet.limpiar("AGR_OFE_SPR_GES_COM", true);
        }
        else if (campo.equals("CAM_OFE_ENT_GES_GES_COM_SEL")) {
          this.sithinlet.desactivar("AGR_OFE_ENT_GES_GES_COM");
          this.sithinlet.limpiar("AGR_OFE_ENT_GES_GES_COM", true);
        }

      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condCompartirGestion ");
      }

    }
  }

  /**
   * A value in the field enables the two CAM_OFE_..._EXP occupation panels and the three fields as
   * optional; emptying it clears and locks them.
   */
  protected void condExperiencia(String campo) {
    try {
      if (this.sithinlet.estaInformado(campo)) {
        this.sithinlet.activar("pnl0_CAM_OFE_COD_OCU_EXP");
        this.sithinlet.activar("pnl0_CAM_OFE_OCU_DEN_ALT_EXP");
        asignaTipoCampo("CAM_OFE_COD_OCU_EXP", false, true, false);
        asignaTipoCampo("CAM_OFE_OCU_DEN_ALT_EXP", false, true, false);
        asignaTipoCampo("CAM_OFE_CNA_EXP", false, true, false);

      }
      else {
        this.sithinlet.desactivar("pnl0_CAM_OFE_COD_OCU_EXP");
        this.sithinlet.desactivar("pnl0_CAM_OFE_OCU_DEN_ALT_EXP");
        asignaTipoCampo("CAM_OFE_COD_OCU_EXP", true, false, false);
        asignaTipoCampo("CAM_OFE_OCU_DEN_ALT_EXP", true, false, false);
        asignaTipoCampo("CAM_OFE_CNA_EXP", true, false, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condExperiencia ");
      }

    }
  }

  /**
   * CAM_OFE_FEC_DES_PER_DES is enabled when at least one of CAM_OFE_NUM_DIA_MIN and
   * CAM_OFE_NUM_DIA_MAX is filled, and cleared and locked when both are empty.
   */
  protected void condPermanencia() {
    try {
      if (!this.sithinlet.estaInformado("CAM_OFE_NUM_DIA_MIN") && !this.sithinlet.estaInformado("CAM_OFE_NUM_DIA_MAX")) {
        asignaTipoCampo("CAM_OFE_FEC_DES_PER_DES", LIMPIAR, !ACTIVAR, !OBLIGAR);
      }
      else {
        asignaTipoCampo("CAM_OFE_FEC_DES_PER_DES", !LIMPIAR, ACTIVAR, !OBLIGAR);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condPermanencia ");
      }

    }
  }

  protected void condNivGloCam(final String campo) {
    try {
      String nivelGlobal = (String) this.sithinlet.recupera(campo);
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condNivGloCam ");
      }

    }
  }

  /**
   * Derives CAM_OFE_NIV_GLO from a level that UtilesDem.esNivelMECR accepts. esNivelElemental
   * gives 2, esNivelMedio gives 3, and any other accepted value gives 4, so a level classed as
   * medio writes "3". Rejected values and empty fields leave CAM_OFE_NIV_GLO alone.
   */
  protected void condicionaIdiNivelMECR(String campoNivel) {
    if (this.sithinlet.estaInformado(campoNivel)) {
      String valorNivel = (String) this.sithinlet.recupera(campoNivel);
      if (UtilesDem.esNivelMECR(valorNivel)) {
        int nivelGlobal = 4;
        if (UtilesDem.esNivelElemental(valorNivel))
          nivelGlobal = 2;
        else if (UtilesDem.esNivelMedio(valorNivel)) {
          nivelGlobal = 3;
        }
        this.sithinlet.rellena("CAM_OFE_NIV_GLO", String.valueOf(nivelGlobal));
      }
    }
  }

  /**
   * Any value other than "N" makes CAM_OFE_COD_IDI_INT mandatory; "N" or empty clears and locks
   * it.
   */
  protected void condIndIntIdiCam(final String campo) {
    try {
      String indInterpretacion = (String) this.sithinlet.recupera(campo);
      if (indInterpretacion != null && !indInterpretacion.equals("N")) {
        asignaTipoCampo("CAM_OFE_COD_IDI_INT", false, true, true);
      }
      else {
        asignaTipoCampo("CAM_OFE_COD_IDI_INT", true, false, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condIndIntIdiCam ");
      }

    }
  }

  /**
   * Same rule as condIndIntIdiCam, applied to CAM_OFE_COD_IDI_TRA.
   */
  protected void condIndTraIdiCam(final String campo) {
    try {
      String indTraduccion = (String) this.sithinlet.recupera(campo);
      if (indTraduccion != null && !indTraduccion.equals("N")) {
        asignaTipoCampo("CAM_OFE_COD_IDI_TRA", false, true, true);
      }
      else {
        asignaTipoCampo("CAM_OFE_COD_IDI_TRA", true, false, false);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condIndTraIdiCam ");
      }
    }
  }

  /**
   * Two modes keyed on CAM_OFE_AUS_COD_FOR_REQ. When it is ticked, only CAM_OFE_NIV_FOR_REQ
   * follows the type. When it is unticked, the type decides which of the CUR, PFC, ACR, UNI_COM,
   * level and sequence-number fields are open. The level's list source is switched afterwards in
   * both modes.
   */
  protected void condTipoFormacion(final String campo) {
    try {
      String tipoFormacion = (String) this.sithinlet.recupera(campo);
      if (this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_FOR_REQ")) {
        // With the check ticked, "2" clears and locks the level and any other type reopens it as
        // optional.
        if (tipoFormacion != null && tipoFormacion.equals("2")) {
          asignaTipoCampo("CAM_OFE_NIV_FOR_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
        }
        else {
          asignaTipoCampo("CAM_OFE_NIV_FOR_REQ", !LIMPIAR, ACTIVAR, !OBLIGAR);
        }
      }
      else {
        // Types "1", "5", "6" and "7" count as esReglada and open the three CUR, PFC and ACR
        // fields; condNumeroSec may also open CAM_OFE_NUM_SEC_TIT_REQ.
        boolean esReglada = (tipoFormacion != null && (tipoFormacion.equals("5") || tipoFormacion.equals("6") || tipoFormacion.equals("1") || tipoFormacion.equals("7")));
        condNumeroSec(esReglada);

        if (esReglada) {
          asignaTipoCampo("CAM_OFE_FOR_REG_CUR_REQ", false, true, false);
          asignaTipoCampo("CAM_OFE_NEC_PFC_REQ", false, true, false);
          asignaTipoCampo("CAM_OFE_TIP_ACR_REQ", false, true, false);
        }
        else {
          asignaTipoCampo("CAM_OFE_FOR_REG_CUR_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_NEC_PFC_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
          asignaTipoCampo("CAM_OFE_TIP_ACR_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
        }

        // CAM_OFE_UNI_COM_REQ opens for "2", "4", "6" and "7", and "2" locks the level. For
        // example, "6" opens every field here and keeps the level editable.
        if (tipoFormacion != null && (tipoFormacion.equals("4") || tipoFormacion.equals("6") || tipoFormacion.equals("2") || tipoFormacion.equals("7"))) {
          asignaTipoCampo("CAM_OFE_UNI_COM_REQ", false, true, false);
        }
        else {
          asignaTipoCampo("CAM_OFE_UNI_COM_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
        }
        if (tipoFormacion != null && tipoFormacion.equals("2")) {
          asignaTipoCampo("CAM_OFE_NIV_FOR_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
        }
        else {
          asignaTipoCampo("CAM_OFE_NIV_FOR_REQ", !LIMPIAR, ACTIVAR, !OBLIGAR);
        }
      }
      // The level list follows the type: "3"/"4" use TBONVFOR-PARAFCDE, "1"/"6" use PARAFMRE, and
      // "5"/"7" use PARAFRFC. "2", any other type or no type keep the current source.
      if (tipoFormacion != null && (tipoFormacion.equals("3") || tipoFormacion.equals("4"))) {
        this.sithinlet.cambiarOrigenDato("CAM_OFE_NIV_FOR_REQ", "TBONVFOR-PARAFCDE");
      }
      else if (tipoFormacion != null && (tipoFormacion.equals("1") || tipoFormacion.equals("6"))) {
        this.sithinlet.cambiarOrigenDato("CAM_OFE_NIV_FOR_REQ", "TBONVFOR-PARAFMRE");
      } else if (tipoFormacion != null && (tipoFormacion.equals("5") || tipoFormacion.equals("7"))) {
        this.sithinlet.cambiarOrigenDato("CAM_OFE_NIV_FOR_REQ", "TBONVFOR-PARAFRFC");
      }
      
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTipoFormacion ");
      }
    }
  }

  /**
   * CAM_OFE_NUM_SEC_TIT_REQ is enabled only when esReglada is true and level, family and area are
   * all non-null; otherwise it is cleared and locked.
   */
  protected void condNumeroSec(boolean esReglada) {
    try {
      String nivelFormativo = (String) this.sithinlet.recupera("CAM_OFE_NIV_FOR_REQ");
      String familiaProf = (String) this.sithinlet.recupera("CAM_OFE_FAM_PRO_INT_REQ");
      String areaConoc = (String) this.sithinlet.recupera("CAM_OFE_ARE_CON_REQ");
      if (esReglada && nivelFormativo != null && familiaProf != null && areaConoc != null) {
        asignaTipoCampo("CAM_OFE_NUM_SEC_TIT_REQ", false, true, false);
      }
      else {
        asignaTipoCampo("CAM_OFE_NUM_SEC_TIT_REQ", LIMPIAR, !ACTIVAR, !OBLIGAR);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condNumeroSec ");
      }
    }
  }

  protected void condNumeroSec() {
    try {
      String tipoFormacion = (String) this.sithinlet.recupera("CAM_OFE_TIP_FOR_REQ");
      // This overload treats "5", "6", "1" and "7" as regulated, the same as condTipoFormacion.
      boolean esReglada = (tipoFormacion != null && (tipoFormacion.equals("5") || tipoFormacion.equals("6") || tipoFormacion.equals("1") || tipoFormacion.equals("7")));
      condNumeroSec(esReglada);
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condNumeroSec ");
      }
    }
  }

  /**
   * Copies CAM_OFE_NIV_FOR_ALT into both the minimum and the upper level only when both are empty
   * and it is set. A partly filled range is left alone.
   */
  public void condNivelFormativoAlternativo() {
    try {
      String nivFormMinimo = (String) this.sithinlet.recupera("CAM_OFE_NIV_FOR_MIN_REQ");
      String nivFormHasta = (String) this.sithinlet.recupera("CAM_OFE_NIV_FOR_HAS");
      String nivFormAlternativo = (String) this.sithinlet.recupera("CAM_OFE_NIV_FOR_ALT");

      if (nivFormMinimo == null && nivFormHasta == null && nivFormAlternativo != null) {
        this.sithinlet.rellena("CAM_OFE_NIV_FOR_MIN_REQ", nivFormAlternativo);
        this.sithinlet.rellena("CAM_OFE_NIV_FOR_HAS", nivFormAlternativo);
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condNivelFormativoAlternativo ");
      }
    }
  }

  /**
   * Compares the CAM_OFE_PLA_OFE code before and after the edit. Both empty, or equal and
   * non-empty, does nothing. Any other change, including a first pick or a clear, goes to
   * actualizaEstadoCamposPlantilla; for example, "" to "A1" only loads "A1".
   */
  protected void condPlantilla() {
    try {
      String codPlantillaOld = this.sithinlet.valorAnterior();
      String codPlantillaNew = (String) this.sithinlet.recupera("CAM_OFE_PLA_OFE");
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "##### codPlantillaOld = ", codPlantillaOld);
      }
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "##### codPlantillaNew = ", codPlantillaNew);
      }


      if ((codPlantillaOld == null || "".equals(codPlantillaOld)) && (codPlantillaNew == null || "".equals(codPlantillaNew)))
        return;

      if (codPlantillaOld != null && !"".equals(codPlantillaOld) && codPlantillaNew != null && !"".equals(codPlantillaNew) && codPlantillaOld.equals(codPlantillaNew))
        return;

      actualizaEstadoCamposPlantilla(codPlantillaOld, codPlantillaNew);

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condPlantilla ");
      }

    }
  }

  /**
   * Looks up the offer type's CAM_OFE_TIP_OFE_DER_GES_CAT entry in TIPODEOFER. With no entry,
   * CAM_OFE_DER_GES_CAN is disabled and made optional without being cleared; a found entry changes
   * nothing.
   */
  protected void condGestionCatTipoOferta() {
    try {
      String sTipoOferta = (String) this.sithinlet.recupera("CAM_OFE_TIP_OFE");

      String elemento = this.sithinlet.getTablasValores().getElemento("TIPODEOFER", sTipoOferta, "CAM_OFE_TIP_OFE_DER_GES_CAT");

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(" Elemento: " + elemento);
      }
      if (elemento == null || "".equals(elemento)) {
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje(" No tiene Permisos al proceso para este tipo de oferta ");
        }
        asignaTipoCampo("CAM_OFE_DER_GES_CAN", false, false, false);
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condGestionCatTipoOferta ");
      }

    }
  }
  /**
   * "2" enables btm_ConsultaCri, and any other value disables it.
   */
  protected void condProcedencia() {
    try {
      if (this.sithinlet.recupera("CAM_OFE_PRO_OFE").equals("2")) 
        this.sithinlet.activar("btm_ConsultaCri");      
      else      
          this.sithinlet.desactivar("btm_ConsultaCri");
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condProcedencia ");
      }

    }
  }
  /**
   * Skipped in ACC_CONSULTAR or while CAM_OFE_AUS_COD_SER_REQ is ticked. With no code, all six
   * dependent fields are cleared and locked. A code enables the form and period fields and then
   * follows UtilesClienteOfe.tipoServicio: 0 clears specialty, area and family; 1 and 2 open them
   * with specialty source ESPEFORM or TGBESPFO. Other types stop after the common fields.
   */
  protected void condServReq() {
    try {
      if (this.procesoActual.equals("ACC_CONSULTAR"))
        return;

      if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_REQ")) {
        String codServicio = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_REQ");
        String servicioAnterior = new String();

        if (codServicio != null) {
          asignaTipoCampo("CAM_OFE_FOR_REQ_SER_REQ", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_REQ", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_REQ", false, true, false);

          int tipoServicio = UtilesClienteOfe.tipoServicio(codServicio);

          switch (tipoServicio) {
          case 0:
            asignaTipoCampo("CAM_OFE_ESP_SER_REQ", true, false, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_REQ", true, false, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REQ", true, false, false);
            return;

          case 1:
            asignaTipoCampo("CAM_OFE_ESP_SER_REQ", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_REQ", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REQ", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ", "ESPEFORM");

            // The specialty is cleared only when the previous code had a non-empty value of a
            // different type, for example going from a type-1 code to a type-2 code; a previous
            // empty value keeps it. Focus then returns to the code field.
            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_REQ");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_REQ");

            return;

          case 2:
            asignaTipoCampo("CAM_OFE_ESP_SER_REQ", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_REQ", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REQ", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ", "TGBESPFO");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_REQ");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_REQ");

            return;
          }
        }
        else {
          asignaTipoCampo("CAM_OFE_ESP_SER_REQ", true, false, false);
          asignaTipoCampo("CAM_OFE_FOR_REQ_SER_REQ", true, false, false);
          asignaTipoCampo("CAM_OFE_ARE_CON_SER_REQ", true, false, false);
          asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REQ", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_REQ", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_REQ", true, false, false);
          return;
        }
      }
      else
        return;
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condServReq ");
      }
      return;
    }
  }

  /**
   * Same scheme as condServReq for the OFR service, but the dependents are CAM_OFE_RES_SER_OFR and
   * the specialty only, with no area or family, and focus is not moved.
   */
  protected void condServOfr() {
    try {
      if (this.procesoActual.equals("ACC_CONSULTAR"))
        return;

      if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_OFR")) {
        String codServicio = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_OFR");
        String servicioAnterior = new String();

        if (codServicio != null) {
          asignaTipoCampo("CAM_OFE_RES_SER_OFR", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_OFR", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_OFR", false, true, false);

          int tipoServicio = UtilesClienteOfe.tipoServicio(codServicio);

          switch (tipoServicio) {
          case 0:
            if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_OFR")) {
              asignaTipoCampo("CAM_OFE_ESP_SER_OFR", true, false, false);
              asignaTipoCampo("CAM_OFE_RES_SER_OFR", false, true, false);
            }
            return;

          case 1:
            if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_OFR")) {
              asignaTipoCampo("CAM_OFE_ESP_SER_OFR", false, true, false);
              asignaTipoCampo("CAM_OFE_RES_SER_OFR", false, true, false);
            }
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR", "ESPEFORM");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_OFR");
            return;

          case 2:
            if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_OFR")) {
              asignaTipoCampo("CAM_OFE_ESP_SER_OFR", false, true, false);
              asignaTipoCampo("CAM_OFE_RES_SER_OFR", false, true, false);
            }
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR", "TGBESPFO");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_OFR");
            return;
          }
        }
        else {
          asignaTipoCampo("CAM_OFE_ESP_SER_OFR", true, false, false);
          asignaTipoCampo("CAM_OFE_RES_SER_OFR", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_OFR", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_OFR", true, false, false);

          return;
        }
      }
      else
        return;
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condServOfr ");
      }
      return;
    }
  }

  /**
   * Same scheme as condServReq for the INI service. There is no form field, only the two period
   * fields, and focus returns to the code field.
   */
  protected void condServIni() {
    try {
      if (this.procesoActual.equals("ACC_CONSULTAR"))
        return;

      if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_INI")) {
        String codServicio = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_INI");
        String servicioAnterior = new String();

        if (codServicio != null) {
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_INI", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_INI", false, true, false);
          int tipoServicio = UtilesClienteOfe.tipoServicio(codServicio);

          switch (tipoServicio) {
          case 0:
            asignaTipoCampo("CAM_OFE_ESP_SER_INI", true, false, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_INI", true, false, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_INI", true, false, false);
            return;

          case 1:
            asignaTipoCampo("CAM_OFE_ESP_SER_INI", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_INI", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_INI", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI", "ESPEFORM");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_INI");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_INI");

            return;

          case 2:
            asignaTipoCampo("CAM_OFE_ESP_SER_INI", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_INI", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_INI", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI", "TGBESPFO");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_INI");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_INI");

            return;
          }
        }
        else {
          asignaTipoCampo("CAM_OFE_ESP_SER_INI", true, false, false);
          asignaTipoCampo("CAM_OFE_ARE_CON_SER_INI", true, false, false);
          asignaTipoCampo("CAM_OFE_FAM_PRO_SER_INI", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_INI", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_INI", true, false, false);
          return;
        }
      }
      else
        return;
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condServIni ");
      }
      return;
    }
  }

  /**
   * Same scheme as condServReq for the OFE2 service, with CAM_OFE_MOT_REB_SER_OFE2 as the extra
   * common field.
   */
  protected void condServOfe2() {
    try {
      if (this.procesoActual.equals("ACC_CONSULTAR"))
        return;

      if (!this.sithinlet.activadoCheck("CAM_OFE_AUS_COD_SER_OFE2")) {
        String codServicio = (String) this.sithinlet.recupera("CAM_OFE_COD_SER_OFE2");
        String servicioAnterior = new String();

        if (codServicio != null) {
          asignaTipoCampo("CAM_OFE_MOT_REB_SER_OFE2", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_OFE2", false, true, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_OFE2", false, true, false);
          int tipoServicio = UtilesClienteOfe.tipoServicio(codServicio);

          switch (tipoServicio) {
          case 0:
            asignaTipoCampo("CAM_OFE_ESP_SER_OFE2", true, false, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_OFE2", true, false, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_OFE2", true, false, false);
            return;

          case 1:
            asignaTipoCampo("CAM_OFE_ESP_SER_OFE2", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_OFE2", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_OFE2", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2", "ESPEFORM");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_OFE2");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_OFE2");

            return;

          case 2:
            asignaTipoCampo("CAM_OFE_ESP_SER_OFE2", false, true, false);
            asignaTipoCampo("CAM_OFE_ARE_CON_SER_OFE2", false, true, false);
            asignaTipoCampo("CAM_OFE_FAM_PRO_SER_OFE2", false, true, false);
            this.sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2", "TGBESPFO");

            servicioAnterior = this.sithinlet.valorAnterior();
            if (servicioAnterior != null && servicioAnterior.length() > 0 && UtilesClienteOfe.tipoServicio(servicioAnterior) != tipoServicio)
              this.sithinlet.limpiar("CAM_OFE_ESP_SER_OFE2");
            this.sithinlet.iraComponente("CAM_OFE_COD_SER_OFE2");

            return;
          }
        }
        else {
          asignaTipoCampo("CAM_OFE_ESP_SER_OFE2", true, false, false);
          asignaTipoCampo("CAM_OFE_MOT_REB_SER_OFE2", true, false, false);
          asignaTipoCampo("CAM_OFE_ARE_CON_SER_OFE2", true, false, false);
          asignaTipoCampo("CAM_OFE_FAM_PRO_SER_OFE2", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_INI_SER_OFE2", true, false, false);
          asignaTipoCampo("CAM_OFE_PER_FEC_FIN_SER_OFE2", true, false, false);
          return;
        }
      }
      else
        return;
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condServOfe2 ");
      }
      return;
    }
  }

  /**
   * Chains the lookups through the filtra_a and filtra_por attributes: with a family set, family
   * filters area and area filters specialty. With no family, every filter is removed and area and
   * specialty are cleared, so no child code from an earlier family remains.
   */
  public void condServFamilia(String campoFamilia, String campoArea, String campoEspecialidad) {
    String familia = (String) this.sithinlet.recupera(campoFamilia);

    Object oFamilia = this.sithinlet.find(campoFamilia);
    Object oAreaCono = this.sithinlet.find(campoArea);
    Object oEspeCono = this.sithinlet.find(campoEspecialidad);

    if (familia != null && !familia.equals("")) {
      this.sithinlet.setString(oFamilia, "filtra_a", campoArea);
      this.sithinlet.setString(oAreaCono, "filtra_por", campoFamilia);
      this.sithinlet.setString(oAreaCono, "filtra_a", campoEspecialidad);
      this.sithinlet.setString(oEspeCono, "filtra_por", campoArea);
    }
    else {
      this.sithinlet.setString(oFamilia, "filtra_por", "");
      this.sithinlet.setString(oFamilia, "filtra_a", "");
      this.sithinlet.setString(oAreaCono, "filtra_por", "");
      this.sithinlet.setString(oAreaCono, "filtra_a", "");
      this.sithinlet.setString(oEspeCono, "filtra_por", "");
      this.sithinlet.limpiar(campoArea);
      this.sithinlet.limpiar(campoEspecialidad);
    }
  }

  /**
   * The family, area and specialty wrappers return in ACC_CONSULTAR, so data being viewed is
   * neither rewired nor cleared.
   */
  public void condServReqFamilia() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServFamilia("CAM_OFE_FAM_PRO_SER_REQ", "CAM_OFE_ARE_CON_SER_REQ", "CAM_OFE_ESP_SER_REQ");
  }

  public void condServIniFamilia() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServFamilia("CAM_OFE_FAM_PRO_SER_INI", "CAM_OFE_ARE_CON_SER_INI", "CAM_OFE_ESP_SER_INI");
  }

  public void condServOfe2Familia() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServFamilia("CAM_OFE_FAM_PRO_SER_OFE2", "CAM_OFE_ARE_CON_SER_OFE2", "CAM_OFE_ESP_SER_OFE2");
  }

  /**
   * Writes each row's CAM_OFE_OCU_ALT_ALT code into its CAM_OFE_OCU_ALT_ALT_DEN_ALT column and
   * refills the table in the same order.
   */
  public void condicionaOcupacionAlt() {

    List taula = this.sithinlet.recuperaTabla("AGR_OFE_DAT_OCU_ALT");
    List newtaula = new ArrayList();
    Map row = null;
    String codOcu = "";
    for (int i = 0; i < taula.size(); i++) {
      row = (Map) taula.get(i);
      codOcu = (String) row.get("CAM_OFE_OCU_ALT_ALT");
      row.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT", codOcu);
      newtaula.add(row);
    }
    this.sithinlet.rellenaTabla("AGR_OFE_DAT_OCU_ALT", newtaula);
  }


  /**
   * Two-argument form used outside setup, so the description fill in condOcuPrinDescPuesDifuEsta
   * may run.
   */
  public void condicionaOcupacion(String campoEvent, String campoCond) {
    condicionaOcupacion( campoEvent,  campoCond, false);
  }

  /**
   * Checks the code in campoEvent against the occupation list, expired entries included. The four
   * DEN_ALT fields use TAICLAOC-DENOALTE and every other field uses TAICLAOC-PARAOFER. A known
   * code is written to both fields; an unknown one clears campoEvent and shows TXT_ERR_CODIGO at
   * the end. An empty campoEvent is cleared, and for the four code fields campoCond is cleared as
   * well.
   */
  public void condicionaOcupacion(String campoEvent, String campoCond, boolean condionesIniciales) {

    String origenVal = "";
    InterfaceTV oTV = this.sithinlet.getTablasValores();
    boolean error = false;

    if (!campoEvent.equals("CAM_OFE_COD_OCU_DEN_ALT") && !campoEvent.equals("CAM_OFE_OCU_DEN_ALT") && !campoEvent.equals("CAM_OFE_OCU_DEN_ALT_EXP") && !campoEvent.equals("CAM_OFE_OCU_ALT_ALT_DEN_ALT")) {
      origenVal = "TAICLAOC-PARAOFER";
    }
    else
      origenVal = "TAICLAOC-DENOALTE";

    String ocuCod = (String) this.sithinlet.recupera(campoEvent);
    if (ocuCod != null) {
      String desc = oTV.getElementoConCaducados(origenVal, null, ocuCod, null);
      if (desc != null) {
        sithinlet.rellena(campoCond, ocuCod);
        sithinlet.rellena(campoEvent, ocuCod);        
        if (!condionesIniciales)
          condOcuPrinDescPuesDifuEsta(campoEvent,ocuCod);        
      }
      else
      {    	  
        error=true;
        this.sithinlet.limpiar(campoEvent);

      }
    }
    else {
      this.sithinlet.limpiar(campoEvent);
      if (campoEvent.equals("CAM_OFE_COD_OCU_PRI") || campoEvent.equals("CAM_OFE_OCU_VIN_PRI") || campoEvent.equals("CAM_OFE_COD_OCU_EXP") || campoEvent.equals("CAM_OFE_OCU_ALT_ALT"))
        this.sithinlet.limpiar(campoCond);
    }

    // For CAM_OFE_COD_OCU_PRI the dependents open, with CAM_OFE_NIV_PRO_PRI and
    // CAM_OFE_GRA_EMP_PRI mandatory, when CAM_OFE_EMP_OCU_TIT is set to something other than "T",
    // or when it is "T" or empty and the code is filled. Otherwise they are cleared and locked and
    // the alternatives table is emptied.
    if (UtilesInfo.areStringEquals(campoEvent, "CAM_OFE_COD_OCU_PRI")) {
      String emparejament = (String) this.sithinlet.recupera("CAM_OFE_EMP_OCU_TIT");
      if (emparejament != null && !UtilesInfo.areStringEquals(emparejament, "T")) {
        asignaTipoCampo("CAM_OFE_NIV_PRO_PRI", false, true, true);
        asignaTipoCampo("CAM_OFE_GRA_EMP_PRI", false, true, true);
        asignaTipoCampo("CAM_OFE_COD_OCU_DEN_ALT", false, true, false);
        asignaTipoCampo("CAM_OFE_NIV_PRO_ALT_PRI", false, true, false);
        asignaTipoCampo("CAM_OFE_EXP_OCU_PRI", false, true, false);
        asignaTipoCampo("CAM_OFE_OCU_VIN_PRI", false, true, false);
        asignaTipoCampo("CAM_OFE_OCU_DEN_ALT", false, true, false);
        asignaTipoCampo("CAM_OFE_Q_OCU_OBJ_PRI", false, true, false);
        this.sithinlet.activar("pnl0_AGR_OFE_DAT_OCU_ALT");

      }
      else {
        if (this.sithinlet.estaInformado("CAM_OFE_COD_OCU_PRI")) {
          asignaTipoCampo("CAM_OFE_NIV_PRO_PRI", false, true, true);
          asignaTipoCampo("CAM_OFE_GRA_EMP_PRI", false, true, true);
          asignaTipoCampo("CAM_OFE_COD_OCU_DEN_ALT", false, true, false);
          asignaTipoCampo("CAM_OFE_NIV_PRO_ALT_PRI", false, true, false);
          asignaTipoCampo("CAM_OFE_EXP_OCU_PRI", false, true, false);
          asignaTipoCampo("CAM_OFE_OCU_VIN_PRI", false, true, false);
          asignaTipoCampo("CAM_OFE_OCU_DEN_ALT", false, true, false);
          asignaTipoCampo("CAM_OFE_Q_OCU_OBJ_PRI", false, true, false);
          this.sithinlet.activar("pnl0_AGR_OFE_DAT_OCU_ALT");
        }
        else {
          asignaTipoCampo("CAM_OFE_NIV_PRO_PRI", true, false, false);
          asignaTipoCampo("CAM_OFE_GRA_EMP_PRI", true, false, false);
          asignaTipoCampo("CAM_OFE_COD_OCU_DEN_ALT", true, false, false);
          asignaTipoCampo("CAM_OFE_NIV_PRO_ALT_PRI", true, false, false);
          asignaTipoCampo("CAM_OFE_EXP_OCU_PRI", true, false, false);
          asignaTipoCampo("CAM_OFE_OCU_VIN_PRI", true, false, false);
          asignaTipoCampo("CAM_OFE_OCU_DEN_ALT", true, false, false);
          asignaTipoCampo("CAM_OFE_Q_OCU_OBJ_PRI", true, false, false);
          this.sithinlet.desactivar("pnl0_AGR_OFE_DAT_OCU_ALT");
          this.sithinlet.limpiar("AGR_OFE_DAT_OCU_ALT");
        }
      }

    }
    // The popup is shown last, so the fields are already in their final state when it appears.
    if(error)
    	this.sithinlet.verMsjEmergente(this.sithinlet.getEtiquetaSistema("TXT_ERR_CODIGO"));
    
  }

  /**
   * Only for CAM_OFE_TIP_OFE_EUR "1" and the CAM_OFE_COD_OCU_PRI field: the VW_CLAS_OCUP_INT
   * description of the code, looked up with the "14" argument, is written to
   * CAM_OFE_DES_PUE_DIF_EST_OFE. No match writes null, which clears the field.
   */
  public void condOcuPrinDescPuesDifuEsta (String campoEvent ,String ocuCod ){
	  if( this.sithinlet.recupera("CAM_OFE_TIP_OFE_EUR")!=null && 
			  "1".equals(this.sithinlet.recupera("CAM_OFE_TIP_OFE_EUR")) &&
			  campoEvent.equals("CAM_OFE_COD_OCU_PRI")){
		    Map descOCU = this.sithinlet.getTablasValores().getElementos("VW_CLAS_OCUP_INT", "VAL_VAL", "VAL_DES",
		            "VAL_VAL = '" + escapaComillas(ocuCod) + "' ", null, "14");
		    String descCast=null;
		    if (descOCU != null && !descOCU.isEmpty()) {          
			    descCast = (String) descOCU.get(ocuCod);		      
		    }
			this.sithinlet.rellena("CAM_OFE_DES_PUE_DIF_EST_OFE",descCast);
			
	  }
  }
  /**
   * With a specialty and no area, the area is taken as the specialty's parent in TGBESPFO-TFKARECO
   * for type-2 services, or in ESPEFORM-TFKARECO otherwise. If it is found and the family is
   * empty, the family is derived too. Outside ACC_CONSULTAR the area and family filters are then
   * rewired. With an area already set, only the family is re-derived and overwritten. No specialty
   * changes nothing.
   */
  public void condServEspecialidad(String campoCodigo, String campoFamilia, String campoArea, String campoEspecialidad) {
    String especialidad = (String) this.sithinlet.recupera(campoEspecialidad);
    String area = (String) this.sithinlet.recupera(campoArea);
    String familia = (String) this.sithinlet.recupera(campoFamilia);

    Object oFamilia = this.sithinlet.find(campoFamilia);
    this.sithinlet.find(campoArea);
    Object oEspecialidad = this.sithinlet.find(campoEspecialidad);

    if (especialidad != null) {
      if (area == null) {
        String origenDatos = "";
        String codigoServicio = (String) this.sithinlet.recupera(campoCodigo);
        int tipoServicio = UtilesClienteOfe.tipoServicio(codigoServicio);
        Debug.mensaje("codigoServicio----> " + codigoServicio);
        Debug.mensaje("tipo de servicio----> " + tipoServicio);

        if (tipoServicio == 2)
          origenDatos = "TGBESPFO-TFKARECO";
        else
          origenDatos = "ESPEFORM-TFKARECO";

        area = this.sithinlet.getTablasValores().getCodPadreElemento(origenDatos, especialidad, campoArea);

        this.sithinlet.rellena(campoArea, area);
        this.sithinlet.setString(oEspecialidad, "filtra_por", campoArea);

        if (area != null && familia == null) {
          // The first four characters of the specialty are the key into TBJRELAA-TBGFPINT; for
          // example, "ABCD12" looks up "ABCD".
          String areaprof = new String(especialidad.substring(0, 4));
          familia = this.sithinlet.getTablasValores().getCodPadreElemento("TBJRELAA-TBGFPINT", areaprof, campoFamilia);
          this.sithinlet.rellena(campoFamilia, familia);
        }
        if (!"ACC_CONSULTAR".equals(this.procesoActual)) {
          condServAreaCono(campoFamilia, campoArea, campoEspecialidad);
          condServFamilia(campoFamilia, campoArea, campoEspecialidad);
        }
        this.sithinlet.setString(oFamilia, "filtra_por", campoArea);
      }
      else {
        String areaprof = new String(especialidad.substring(0, 4));
        familia = this.sithinlet.getTablasValores().getCodPadreElemento("TBJRELAA-TBGFPINT", areaprof, campoFamilia);
        this.sithinlet.rellena(campoFamilia, familia);
      }

    }

  }

  public void condServReqEspecialidad() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServEspecialidad("CAM_OFE_COD_SER_REQ", "CAM_OFE_FAM_PRO_SER_REQ", "CAM_OFE_ARE_CON_SER_REQ", "CAM_OFE_ESP_SER_REQ");
  }

  public void condServIniEspecialidad() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServEspecialidad("CAM_OFE_COD_SER_INI", "CAM_OFE_FAM_PRO_SER_INI", "CAM_OFE_ARE_CON_SER_INI", "CAM_OFE_ESP_SER_INI");
  }

  public void condServOfe2Especialidad() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServEspecialidad("CAM_OFE_COD_SER_OFE2", "CAM_OFE_FAM_PRO_SER_OFE2", "CAM_OFE_ARE_CON_SER_OFE2", "CAM_OFE_ESP_SER_OFE2");
  }

  /**
   * With an area, the filters chain family to area to specialty, and the family is filled with the
   * first key of the TBGFPINT-TFKARECO lookup for that area; an empty result leaves it unchanged.
   * With no area, the area and specialty filters are removed but no values are cleared.
   */
  public void condServAreaCono(String campoFamilia, String campoArea, String campoEspecialidad) {
    String area = (String) this.sithinlet.recupera(campoArea);
    String familia = (String) this.sithinlet.recupera(campoFamilia);

    Object oFamilia = this.sithinlet.find(campoFamilia);
    Object oAreaCono = this.sithinlet.find(campoArea);
    Object oEspecialidad = this.sithinlet.find(campoEspecialidad);
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "Area", area + " Familia:" + familia);
    }
    if (area != null) {
      this.sithinlet.setString(oFamilia, "filtra_por", campoArea);
      this.sithinlet.setString(oAreaCono, "filtra_a", campoEspecialidad);
      this.sithinlet.setString(oAreaCono, "filtra_por", campoFamilia);
      this.sithinlet.setString(oEspecialidad, "filtra_por", campoArea);
      Map hFamilia = this.sithinlet.getTablasValores().getElementos("TBGFPINT-TFKARECO", area, campoFamilia);
      Iterator itFam = hFamilia.keySet().iterator();
      if (itFam.hasNext()) this.sithinlet.rellena(campoFamilia, itFam.next());
    }
    else {
      this.sithinlet.setString(oAreaCono, "filtra_a", "");
      this.sithinlet.setString(oEspecialidad, "filtra_por", "");
      this.sithinlet.setString(oAreaCono, "filtra_por", "");
    }
  }

  public void condServReqAreaCono() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServAreaCono("CAM_OFE_FAM_PRO_SER_REQ", "CAM_OFE_ARE_CON_SER_REQ", "CAM_OFE_ESP_SER_REQ");
  }

  public void condServIniAreaCono() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServAreaCono("CAM_OFE_FAM_PRO_SER_INI", "CAM_OFE_ARE_CON_SER_INI", "CAM_OFE_ESP_SER_INI");
  }

  public void condServOfe2AreaCono() {
    if (this.procesoActual.equals("ACC_CONSULTAR"))
      return;

    condServAreaCono("CAM_OFE_FAM_PRO_SER_OFE2", "CAM_OFE_ARE_CON_SER_OFE2", "CAM_OFE_ESP_SER_OFE2");
  }

  /**
   * Any CAM_OFE_EMP_OCU_TIT value other than "O" locks the CP and UC combos, after
   * condTodosAlgunosEmpaT has copied the FOR_REG choice when the value is "T". "O" or empty
   * unlocks them.
   */
  public void condicionaEmparejamiento() {

    String tip_empa = (String) this.sithinlet.recupera("CAM_OFE_EMP_OCU_TIT");
    if (tip_empa != null && !tip_empa.equals("") && !tip_empa.equals("O")) {
      condTodosAlgunosEmpaT("CAM_OFE_TOD_ALG_FOR_REG");
      this.sithinlet.desactivar("CAM_OFE_TOD_ALG_CP");
      this.sithinlet.desactivar("CAM_OFE_TOD_ALG_UC");
      
    }
    else {
      this.sithinlet.activar("CAM_OFE_TOD_ALG_CP");
      this.sithinlet.activar("CAM_OFE_TOD_ALG_UC");
    }
    String tipoOferta = (String) this.sithinlet.recupera("CAM_OFE_TIP_OFE");
    // Only for offer type "V": empty or "T" makes CAM_OFE_COD_OCU_PRI optional and "O" mandatory,
    // and the code is then re-validated with no paired field.
    if (UtilesInfo.areStringEquals(tipoOferta, "V")) {
      if ((StringUtils.isEmpty(tip_empa)) || UtilesInfo.areStringEquals(tip_empa, "T")) {
        asignaTipoCampo("CAM_OFE_COD_OCU_PRI", false, true, false);
      }
      else if (UtilesInfo.areStringEquals(tip_empa, "O")) {
        asignaTipoCampo("CAM_OFE_COD_OCU_PRI", false, true, true);
      }
      condicionaOcupacion("CAM_OFE_COD_OCU_PRI", null);
    }
  }

  /**
   * Acts only while CAM_OFE_EMP_OCU_TIT is "T". An edit of the FOR_REG combo copies its selection
   * to CP and UC, and an empty selection deselects both; other field names change nothing.
   */
  public void condTodosAlgunosEmpaT(String campo) {
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje(this, "condTodosAlgunosEmpaT campo-->-->", campo);
    }
    String tip_empa = (String) this.sithinlet.recupera("CAM_OFE_EMP_OCU_TIT");
    if (tip_empa != null && "T".equals(tip_empa)) {
      String valor = this.sithinlet.recuperaCombo(campo);

      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "campo-->-->", campo);
      }
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "valor-->-->", valor);
      }

      if ("CAM_OFE_TOD_ALG_FOR_REG".equals(campo) || "txf0_CAM_OFE_TOD_ALG_FOR_REG".equals(campo)) {
        if (valor != null && !valor.equals("")) {
          this.sithinlet.seleccionarCombo("CAM_OFE_TOD_ALG_CP", valor);
          this.sithinlet.seleccionarCombo("CAM_OFE_TOD_ALG_UC", valor);
        }
        else {
          this.sithinlet.deSeleccionarCombo("CAM_OFE_TOD_ALG_CP");
          this.sithinlet.deSeleccionarCombo("CAM_OFE_TOD_ALG_UC");
        }
      }
    }
  }

  /**
   * Fetches both plantillas from the server before touching any field, so an error on either
   * returns with the form unchanged. Fields of the old plantilla are re-enabled, and each field of
   * the new one is cleared, disabled and conditioned again. The old plantilla is handled first, so
   * a field present in both ends disabled.
   */
  public void actualizaEstadoCamposPlantilla(String codPlantillaOld, String codPlantillaNew) {
    try {
      InfoPlantillaOferta plantillaOld = null;
      InfoPlantillaOferta plantillaNew = null;

      if (codPlantillaOld != null && !"".equals(codPlantillaOld)) {
        // recuperarPlantilla is sent through "Intermediacion" with the code under CAM_OFE_COD_PLA,
        // and the result is read from the first data map under infoPlantillaOferta.
        InfoProceso ip = new InfoProceso("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", null, "recuperarPlantilla", this.sithinlet.getTablasValores());
        HashMap hInput = new HashMap();
        hInput.put("CAM_OFE_COD_PLA", codPlantillaOld);
        ip.addDatos(hInput);
        ip = (InfoProceso) this.sithinlet.procesarPeticion(ip, "Intermediacion");
        if (!ip.getMapaMsgErrores().isEmpty()) {
          if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>> ERROR DE DATOS AL INTENTAR RECUPERAR LA PLANTILLA");
          }
          return;
        }
        HashMap hOutput = (HashMap) ip.getDatos(0);
        plantillaOld = (InfoPlantillaOferta) hOutput.get("infoPlantillaOferta");
      }

      if (codPlantillaNew != null && !"".equals(codPlantillaNew)) {
        InfoProceso ip = new InfoProceso("OFE", "MODIFICAR_DIFUSION_AUTONOMICA", null, "recuperarPlantilla", this.sithinlet.getTablasValores());
        HashMap hInput = new HashMap();
        hInput.put("CAM_OFE_COD_PLA", codPlantillaNew);
        ip.addDatos(hInput);
        ip = (InfoProceso) this.sithinlet.procesarPeticion(ip, "Intermediacion");
        if (!ip.getMapaMsgErrores().isEmpty()) {
          if (Debug.isMensajeEnabled()) {
            Debug.mensaje(this, ">>>>> ERROR DE DATOS AL INTENTAR RECUPERAR LA PLANTILLA");
          }
          return;
        }
        HashMap hOutput = (HashMap) ip.getDatos(0);
        plantillaNew = (InfoPlantillaOferta) hOutput.get("infoPlantillaOferta");
      }


      if (plantillaOld != null) {
        List grupos = plantillaOld.getGruposPlantilla();
        for (int i = 0; i < grupos.size(); i++) {
          InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla) grupos.get(i);
          List campos = grupoCampos.getCamposGrupo();
          for (int j = 0; j < campos.size(); j++) {
            HashMap hCampo = (HashMap) campos.get(j);
            String campo = (String) hCampo.get("CAM_OFE_CAM_OFE_CAM_GRU");
            if (Debug.isMensajeEnabled()) {
              Debug.mensaje(this, ">>>>> PASA A MODO ESCRITURA el CAMPO ", campo);
            }
            this.sithinlet.activar(campo);
          }
        }
      }


      if (plantillaNew != null) {
        List grupos = plantillaNew.getGruposPlantilla();
        for (int i = 0; i < grupos.size(); i++) {
          InfoGrupoPlantilla grupoCampos = (InfoGrupoPlantilla) grupos.get(i);
          List campos = grupoCampos.getCamposGrupo();
          for (int j = 0; j < campos.size(); j++) {
            HashMap hCampo = (HashMap) campos.get(j);
            String campo = (String) hCampo.get("CAM_OFE_CAM_OFE_CAM_GRU");
            if (Debug.isMensajeEnabled())
              Debug.mensaje(this, ">>>>> PASA A MODO LECTURA EL CAMPO ", campo);

            this.sithinlet.limpiar(campo);
            this.sithinlet.desactivar(campo);
            // Passing "MODIFICAR" also sets procesoActual, which every later rule reads until the
            // next entry point overwrites it.
            condicionaCamposOferta(campo, "MODIFICAR");
          }
        }
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en actualizaEstadoCamposPlantilla ");
      }
    }
  }

  /**
   * Any value other than "N" makes CAM_OFE_TEL_SEL mandatory; "N" or empty makes it optional. Its
   * enabled state is never touched.
   */
  protected void condCitaPrevia(String campo) {
    try {
      String indCitaPrevia = (String) this.sithinlet.recupera(campo);
      
      if (indCitaPrevia != null && !indCitaPrevia.equals("N")) {
        this.sithinlet.obligar("CAM_OFE_TEL_SEL");        
      }
      
      else {
        this.sithinlet.opcional("CAM_OFE_TEL_SEL");
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condCitaPrevia ");
      }
    }
  }

  /**
   * CAM_OFE_TIP_OFE_EUR "1" shows the EST and EUR tabs, panels and CAM_OFE_IDE_EUR, and any other
   * value hides them. Outside CONSULTAR the panels are also enabled or disabled and
   * CAM_OFE_MED_CON_DIF_EST_OFE is locked. In MODIFICAR the EST diffusion data is seeded once,
   * while the stored map has no CAM_OFE_FEC_REG_EUR. In other processes the positions and
   * CAM_OFE_ORG_GES_DIF_EST_OFE are recalculated on every call.
   */
  protected void condTipoEures(String proceso) {
    try {
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje(this, "condTipoEures, sithinlet.procesoActual " + this.sithinlet.procesoActual);
      }
      if (compruebaValor("CAM_OFE_TIP_OFE_EUR", "1")) {
        this.sithinlet.mostrarComp("tab_SUB_DAT_EST");
        this.sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EST");
        this.sithinlet.mostrarComp("tab_SUB_DAT_EUR");
        this.sithinlet.mostrarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
        this.sithinlet.mostrarComp("lbl0_CAM_OFE_IDE_EUR");
        this.sithinlet.mostrarComp("CAM_OFE_IDE_EUR");
        this.sithinlet.mostrarComp("pnl_DAT_NOM_SEL_EUR");
        if (!"CONSULTAR".equals(proceso)) {
          this.sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EST");
          this.sithinlet.activar("pnl0_AGR_OFE_DAT_OFE_EUR");
          
          this.sithinlet.desactivar("CAM_OFE_MED_CON_DIF_EST_OFE");
          if ("MODIFICAR".equalsIgnoreCase(proceso)) {
            // Reads the stored offer through the DelModificarOferta delegate registered on the
            // same screen, not from the form widgets.
            Map difuEURES = ((DelModificarOferta)this.sithinlet.misDelegados.get("DelModificarOferta")).getOferta().getDifusionEURES();
            // Only the first EURES registration initialises the state diffusion data
            if (difuEURES.get("CAM_OFE_FEC_REG_EUR") == null) {
              // Start and registration dates take the server date, and the limit and end dates are
              // emptied.
              this.sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE", this.sithinlet.fechaServidor);
              this.sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE", null);
              this.sithinlet.rellena("CAM_OFE_FEC_REG_EUR", this.sithinlet.fechaServidor);
              this.sithinlet.rellena("CAM_OFE_FEC_FIN_GES_EUR", null);
              this.sithinlet.rellena("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
              
              String ocuCod = (String) this.sithinlet.recupera("CAM_OFE_COD_OCU_PRI");
              if (ocuCod != null) {

                Map descOCU = this.sithinlet.getTablasValores().getElementos("VW_CLAS_OCUP_INT", "VAL_VAL", "VAL_DES",
                    "VAL_VAL = '" + escapaComillas(ocuCod) + "' ", null, "14");
                String desc=null;
                if (descOCU != null && !descOCU.isEmpty()) {          
                 desc = (String) descOCU.get(ocuCod);     
                }
                this.sithinlet.rellena("CAM_OFE_DES_PUE_DIF_EST_OFE",desc);
              }
              
              // The positions are copied from the delegate's CAM_OFE_NUM_PUE_GES, not computed as
              // in condPuestosOfertadosParaDifuEsta.
              DelModificarOferta del = (DelModificarOferta)this.sithinlet.misDelegados.get("DelModificarOferta"); 
              if(del!=null)
                this.sithinlet.rellena("CAM_OFE_PUE_OFE_DIF_EST_OFE", del.getCopiaOferta().get("CAM_OFE_NUM_PUE_GES"));
                
              // Every indicator listed in InterfaceOferta.camposIndicadoresDifuEstatal starts as
              // "S".
              for (int i = 0; i < InterfaceOferta.camposIndicadoresDifuEstatal.length; i++) {
                this.sithinlet.rellena(InterfaceOferta.camposIndicadoresDifuEstatal[i], "S");
              }
              
            }
          }
          else {
            condPuestosOfertadosParaDifuEsta();
            this.sithinlet.rellena("CAM_OFE_ORG_GES_DIF_EST_OFE", "01");
          }
        }
        
      }
      else {
        this.sithinlet.ocultarComp("tab_SUB_DAT_EST");
        this.sithinlet.ocultarComp("tab_SUB_DAT_EUR");
        this.sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EST");
        this.sithinlet.ocultarComp("pnl0_AGR_OFE_DAT_OFE_EUR");
        this.sithinlet.ocultarComp("lbl0_CAM_OFE_IDE_EUR");
        this.sithinlet.ocultarComp("CAM_OFE_IDE_EUR");
        this.sithinlet.ocultarComp("pnl_DAT_NOM_SEL_EUR");
        if (!"CONSULTAR".equals(proceso)) {
          this.sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EST");
          this.sithinlet.desactivar("pnl0_AGR_OFE_DAT_OFE_EUR");
        }
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condTipoEures ");
      }
    }
  }

  /**
   * Only "N" clears and locks the two CAM_OFE_DIF_EUR_SALARY fields; empty or any other value
   * keeps them enabled and optional.
   */
  public void condIndSalDesDifEst() {
    if (compruebaValor("CAM_OFE_SAL_DES_DIF_EST_OFE", "N")) {
      asignaTipoCampo("CAM_OFE_DIF_EUR_SALARY_TAX", true, false, false);
      asignaTipoCampo("CAM_OFE_DIF_EUR_SALARY_PERIOD", true, false, false);      
    }
    else {
      asignaTipoCampo("CAM_OFE_DIF_EUR_SALARY_TAX", false, true, false);
      asignaTipoCampo("CAM_OFE_DIF_EUR_SALARY_PERIOD", false, true, false);
    }
  }

  /**
   * Offer type "P" makes CAM_OFE_SRV_REL mandatory; other types leave its flag as it was.
   */
  public void condicionaServeiRelacionat(){
      if (compruebaValor("CAM_OFE_TIP_OFE", "P")) 
        this.sithinlet.obligar("CAM_OFE_SRV_REL");    
  }
  /**
   * A chosen option is looked up in VW_VALORES_INT under DEF_COD THNMODCO, and its description is
   * written to CAM_OFE_MED_CON_DIF_EST_OFE, which is then locked; no match leaves the field as it
   * was. With no option, the field is emptied and unlocked for typing.
   */
  protected void condicionaHowApply() {
    try {
      String sHow = this.sithinlet.recuperaCombo("CAM_OFE_DIF_EUR_HOW_TO_APPLY");
      InterfaceTV oTV = this.sithinlet.getTablasValores();

      if (sHow != null && !sHow.equals("")) {
        HashMap descHow = (HashMap) oTV.getElementos("VW_VALORES_INT", "VAL_VAL", "VAL_DES",
            "DEF_COD = 'THNMODCO' AND VAL_VAL = '" + escapaComillas(sHow) + "' ", null, "14");

        if (descHow != null && !descHow.isEmpty()) {
          String desc = (String) descHow.get(sHow);
          if (Debug.isMensajeEnabled()) {
            Debug.mensaje("HashMap descHow " + desc);
          }
          this.sithinlet.rellena("CAM_OFE_MED_CON_DIF_EST_OFE", desc);
          this.sithinlet.desactivar("CAM_OFE_MED_CON_DIF_EST_OFE");
        }
      } else {
        this.sithinlet.rellena("CAM_OFE_MED_CON_DIF_EST_OFE", null);
        this.sithinlet.activar("CAM_OFE_MED_CON_DIF_EST_OFE");
      }
    } catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(this, e, "Execption en condProcedencia ");
      }
    }
  }

  /**
   * Runs only for CAM_OFE_TIP_OFE_EUR "1" and while the limit date is empty or comparaFechas
   * against the server date returns a positive value. A FechaException is logged and nothing is
   * written.
   */
  public void condPuestosOfertadosParaDifuEsta() {
    try {
      if (compruebaValor("CAM_OFE_TIP_OFE_EUR", "1")) {
        Fecha fecFin = (this.sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE") != null ? new Fecha((String) this.sithinlet.recupera("CAM_OFE_FEC_LIM_DIF_EST_OFE")) : null);
        if (fecFin == null || fecFin.comparaFechas(new Fecha(this.sithinlet.fechaServidor), false) > 0) {
          long pueOfe = ((this.sithinlet.recupera("CAM_OFE_NUM_PUE_OFE") != null) ? new Long((String) this.sithinlet.recupera("CAM_OFE_NUM_PUE_OFE")).longValue() : 0);
          long pueAmp = ((this.sithinlet.recupera("CAM_OFE_NUM_PUE_AMP") != null) ? new Long((String) this.sithinlet.recupera("CAM_OFE_NUM_PUE_AMP")).longValue() : 0);
          long pueAnu = ((this.sithinlet.recupera("CAM_OFE_NUM_PUE_ANU") != null) ? new Long((String) this.sithinlet.recupera("CAM_OFE_NUM_PUE_ANU")).longValue() : 0);
          long canCon = ((this.sithinlet.recupera("CAM_OFE_NUM_CAN_CON") != null) ? new Long((String) this.sithinlet.recupera("CAM_OFE_NUM_CAN_CON")).longValue() : 0);
          long total = 0;
          // The total is NUM_PUE_OFE + (NUM_PUE_AMP − (NUM_PUE_ANU + NUM_CAN_CON)), with each
          // empty count read as 0. For example, 5, 2, 1 and 1 give 5 + (2 − 2) = 5.
          total = (pueOfe + (pueAmp - (pueAnu + canCon))); 
          this.sithinlet.rellena("CAM_OFE_PUE_OFE_DIF_EST_OFE", Long.toString(total));
        }
      }
    }
    catch (FechaException fe) {
      Debug.error("Error de fechas", fe);
    }

  }

  /**
   * Compares the current value with valorAnterior(); condProUbiCam calls it only after checking
   * that the field is informed.
   */
  protected boolean haCambiado(String campo) {
    String valorActual = (String) this.sithinlet.recupera(campo);
    String valorAnterior = this.sithinlet.valorAnterior();
    return !valorActual.equals(valorAnterior);

  }
  /**
   * Sets CAM_PRO_OFE2 from the offer object. A non-blank CAM_PRO_OFE is copied, and the id panel
   * is hidden unless that value is "F". Otherwise a non-blank CAM_OFE_ID_OFE_FA sets "F" and the
   * id. With neither, "S" is set and the panel is hidden.
   */
  public void condicionaCamposFeinaActiva( InfoOfe infoOfe)
  {
      String id_ofe_fa = (String)infoOfe.get("CAM_OFE_ID_OFE_FA");
      String pro_ofe = (String)infoOfe.get("CAM_PRO_OFE");
      
      if (pro_ofe!=null && !"".equals(pro_ofe.trim()))
      {
          this.sithinlet.rellena("CAM_PRO_OFE2", pro_ofe);
          if (!pro_ofe.equals("F"))
              sithinlet.ocultarComp("pnl_CAM_OFE_ID_OFE_FA");      
      }
      else if (id_ofe_fa!=null && !"".equals(id_ofe_fa.trim()))
      {
          this.sithinlet.rellena("CAM_PRO_OFE2", "F");
          this.sithinlet.rellena("CAM_OFE_ID_OFE_FA", id_ofe_fa);          
      }
      else
      {
          this.sithinlet.rellena("CAM_PRO_OFE2", "S");
          this.sithinlet.ocultarComp("pnl_CAM_OFE_ID_OFE_FA");          
      }
  }
  /**
   * CAM_OFE_TIP_OFE_EUR "2" hides lbl0_CAM_EPL_REG_COT and pnl0_AGR_EPL_COD_CUE_COT and turns
   * CAM_EPR_IDE into a mandatory lookup on EMPREURE filtered by CAM_PAI_EU. Any other value shows
   * them again and makes CAM_EPR_IDE an empty optional field with no source and no filter.
   */
  public void condicionaTipoOfertaEURESIden()
  {
    if( compruebaValor("CAM_OFE_TIP_OFE_EUR","2") )
    {
        this.sithinlet.ocultarComp("lbl0_CAM_EPL_REG_COT");
        this.sithinlet.ocultarComp("pnl0_AGR_EPL_COD_CUE_COT");
        this.sithinlet.mostrarComp("btn0_CAM_EPR_IDE");
        this.sithinlet.cambiarOrigenDato("CAM_EPR_IDE", "EMPREURE");
        this.sithinlet.setFiltraPor(this.sithinlet.find("CAM_EPR_IDE"), "CAM_PAI_EU");
        this.sithinlet.limpiar("CAM_EPR_IDE");
        this.sithinlet.obligar("CAM_EPR_IDE");
        // "+" is written after limpiar and obligar, so the clear does not leave the field empty.
        this.sithinlet.rellenaInput("CAM_EPR_IDE", "+");                
    }
    else
    {
        this.sithinlet.mostrarComp("lbl0_CAM_EPL_REG_COT");
        this.sithinlet.mostrarComp("pnl0_AGR_EPL_COD_CUE_COT");
        this.sithinlet.limpiar("CAM_EPR_IDE");
        this.sithinlet.opcional("CAM_EPR_IDE");
        this.sithinlet.ocultarComp("btn0_CAM_EPR_IDE");
        this.sithinlet.cambiarOrigenDato("CAM_EPR_IDE", null);
        this.sithinlet.setFiltraPor(this.sithinlet.find("CAM_EPR_IDE"), null);
    }
  }
  

  /**
   * For offer types P, F and A, CAM_SOL_TIP_REL "1" enables CAM_SOL_CNV, and any other value
   * disables and clears it along with its txf0_ input. Other offer types hide tab_RDC.
   */
  private void condRelacionDemandaConveni(String proceso){
    String tipRelDemConv = (String) this.sithinlet.recupera("CAM_SOL_TIP_REL");
    if ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE") != null
        && (((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("P")
        || ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("F")
        || ((String) this.sithinlet.recupera("CAM_OFE_TIP_OFE")).equals("A"))) {
      
      if (!"1".equals(tipRelDemConv)) {
        this.sithinlet.desactivarLimpiar("CAM_SOL_CNV");        
        this.sithinlet.desactivarLimpiar("txf0_CAM_SOL_CNV");
      } else {
        this.sithinlet.activar("CAM_SOL_CNV");
      }
      
    } else {
      this.sithinlet.ocultarComp("tab_RDC"); 
    }
    
  }
  /**
   * First rejects a CAM_OFE_SRV_REL code that VW_SERV_TIPO_OFER_INT does not list for the offer
   * type, with a popup and a clear. While pnl_SRV_REL_DADES is visible, a code opens
   * CAM_OFE_MUN_PRO_PRC and sets the identification and process fields from two lookups keyed by
   * offer type, code and the sicas.idioma.codigoOmision property. No code clears and locks all of
   * them.
   */
  private void condServRelacionado()
  {
   String servRel = (String)this.sithinlet.recupera("CAM_OFE_SRV_REL");
   String tipoOfe  = (String)this.sithinlet.recupera("CAM_OFE_TIP_OFE");
   if (StringUtils.isNotEmpty((servRel)))
   {
    HashMap hResult = (HashMap) this.sithinlet.getTablasValores().getElementos("VW_SERV_TIPO_OFER_INT", "VAL_VAL", "VAL_DES",
          "VAL_KEY = '" + escapaComillas(tipoOfe) + "' ", null);
    if (!hResult.containsKey( servRel))
    {
        this.sithinlet.verMsjEmergente(this.sithinlet.getEtiquetaSistema("TXT_ERR_CODIGO"));
        this.sithinlet.limpiar("CAM_OFE_SRV_REL");
        return;
    }
   }
    if (this.sithinlet.isVisibleComp("pnl_SRV_REL_DADES"))
    {
      if( StringUtils.isNotEmpty(servRel))
      {
          // Only codes starting with "3" open family, area and specialty, along with their lookup
          // buttons.
          if (servRel.startsWith("3"))
          {
              asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REL", false, true, false);
              asignaTipoCampo("CAM_OFE_ARE_CON_SER_REL", false, true, false);
              asignaTipoCampo("CAM_OFE_ESP_SER_REL", false, true, false);    
              this.sithinlet.activar("btn0_CAM_OFE_FAM_PRO_SER_REL");
              this.sithinlet.activar("btn0_CAM_OFE_ARE_CON_SER_REL");
              this.sithinlet.activar("btn0_CAM_OFE_ESP_SER_REL");
          }
          else
          {
              asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REL", true, false, false);
              asignaTipoCampo("CAM_OFE_ARE_CON_SER_REL", true, false, false);
              asignaTipoCampo("CAM_OFE_ESP_SER_REL", true, false, false);    
              this.sithinlet.desactivar("btn0_CAM_OFE_FAM_PRO_SER_REL");
              this.sithinlet.desactivar("btn0_CAM_OFE_ARE_CON_SER_REL");
              this.sithinlet.desactivar("btn0_CAM_OFE_ESP_SER_REL");
          }
          asignaTipoCampo("CAM_OFE_MUN_PRO_PRC", false, true, false);
          this.sithinlet.activar("btn0_CAM_OFE_MUN_PRO_PRC");
          
          
          Map tipoIdenServei = this.sithinlet.getTablasValores().getElementos("VW_SERV_TIPO_IDEN_OFER_ACT_INT", "VAL_VAL", "VAL_DES", 
           "CCAA_OFE_TIP = '"+escapaComillas(tipoOfe)+"' " +"AND " +"VAL_KEY = '" + escapaComillas(servRel) + "' AND IDI_COD = '" + System.getProperty("sicas.idioma.codigoOmision")+ "'", null);
          String valorTipoIden = null;
          if (tipoIdenServei != null && !tipoIdenServei.isEmpty()) {
            valorTipoIden= (String) tipoIdenServei.keySet().iterator().next();
          }
          // Type "1" makes CAM_OFE_COD_ACC_SER_REL mandatory and clears the TXT_LLI field; "2"
          // does the opposite. No type, or another type, leaves all three as they were.
          if (UtilesInfo.areStringEquals(valorTipoIden, "1"))
          {
              asignaTipoCampo("CAM_OFE_COD_ACC_SER_REL", false, true, true);
              asignaTipoCampo("CAM_OFE_DES_ACC_SER_REL", false, true, false);
              asignaTipoCampo("CAM_OFE_TXT_LLI_SER_REL", true, false, false);              
          }
          else
           if (UtilesInfo.areStringEquals(valorTipoIden, "2"))
           { 
              asignaTipoCampo("CAM_OFE_COD_ACC_SER_REL", true, false , false);
              asignaTipoCampo("CAM_OFE_DES_ACC_SER_REL", true, false, false);
              asignaTipoCampo("CAM_OFE_TXT_LLI_SER_REL", false, true, true);
           }
          Map proceServei = this.sithinlet.getTablasValores().getElementos("VW_SERV_PROCE_OFER_ACTI_INT", "VAL_VAL", "VAL_DES", 
           "CCAA_OFE_TIP =  '"+escapaComillas(tipoOfe)+"' AND VAL_KEY = '" + escapaComillas(servRel) + "' AND IDI_COD = '" + System.getProperty("sicas.idioma.codigoOmision")+ "'", null);
          String valorProceServei = null;
          if (proceServei != null && !proceServei.isEmpty()) {
            valorProceServei= (String) proceServei.keySet().iterator().next(); 
          }
          // CAM_OFE_PRO_SER_REL is rewritten only when it is empty or differs from the looked-up
          // value, and it is set to null when the lookup found nothing.
          String valorAntProceServei = (String) this.sithinlet.recupera("CAM_OFE_PRO_SER_REL");               
          if (valorAntProceServei == null || !UtilesInfo.areStringEquals(valorProceServei, valorAntProceServei)) {
            this.sithinlet.rellena("CAM_OFE_PRO_SER_REL", valorProceServei);
          }
            
      }
      else
      {
          asignaTipoCampo("CAM_OFE_FAM_PRO_SER_REL", true, false, false);
          asignaTipoCampo("CAM_OFE_ARE_CON_SER_REL", true, false, false);
          asignaTipoCampo("CAM_OFE_ESP_SER_REL", true, false, false);
          this.sithinlet.desactivar("btn0_CAM_OFE_FAM_PRO_SER_REL");
          this.sithinlet.desactivar("btn0_CAM_OFE_ARE_CON_SER_REL");
          this.sithinlet.desactivar("btn0_CAM_OFE_ESP_SER_REL");
          
          asignaTipoCampo("CAM_OFE_COD_ACC_SER_REL", true, false, false);
          asignaTipoCampo("CAM_OFE_DES_ACC_SER_REL", true, false, false);
          asignaTipoCampo("CAM_OFE_TXT_LLI_SER_REL", true, false, false);
          asignaTipoCampo("CAM_OFE_MUN_PRO_PRC", true, false, false);
          this.sithinlet.desactivar("btn0_CAM_OFE_MUN_PRO_PRC");
          this.sithinlet.limpiar("CAM_OFE_PRO_SER_REL");
      }
    }
  }

  /**
   * The SER_REL wrappers run in every process, unlike the ACC_CONSULTAR-guarded wrappers above.
   */
  public void condServRelaFamilia() {
    condServFamilia("CAM_OFE_FAM_PRO_SER_REL", "CAM_OFE_ARE_CON_SER_REL", "CAM_OFE_ESP_SER_REL");
  }

  public void condServRelaAreaCono() {
    condServAreaCono("CAM_OFE_FAM_PRO_SER_REL", "CAM_OFE_ARE_CON_SER_REL", "CAM_OFE_ESP_SER_REL");
  }

  public void condServRelaEspecialidad() {
    // CAM_OFE_SRV_REL is passed as the code field, so its service type chooses the specialty
    // source.
    condServEspecialidad("CAM_OFE_SRV_REL", "CAM_OFE_FAM_PRO_SER_REL", "CAM_OFE_ARE_CON_SER_REL", "CAM_OFE_ESP_SER_REL");
  }
  
  /**
   * A value in CAM_OFE_EXP_MAX_OCU makes CAM_OFE_OCU_EXP_MAX and CAM_OFE_GRA_EMP_EXP_MAX
   * mandatory; an empty one clears and locks them.
   */
  private void condExperienciaMax() {
    String expMaxOcu = (String)this.sithinlet.recupera("CAM_OFE_EXP_MAX_OCU");
    
    if (StringUtils.isNotEmpty(expMaxOcu)) {
      asignaTipoCampo("CAM_OFE_OCU_EXP_MAX", false, true, true);
      asignaTipoCampo("CAM_OFE_GRA_EMP_EXP_MAX", false, true, true);          
    } else {
      asignaTipoCampo("CAM_OFE_OCU_EXP_MAX", true, false, false);
      asignaTipoCampo("CAM_OFE_GRA_EMP_EXP_MAX", true, false, false);
    }
  }

  // Doubles single quotes so a value can be embedded in a quoted literal of a where clause
  private static String escapaComillas(String valor) {
    return valor == null ? null : valor.replace("'", "''");
  }
}
