/*
 * Specialises a consultation screen for autonomous-region diffusion. The three getDelConsulta
 * overrides return the diffusion variants of the criteria, list and identification delegates. Each
 * delegate is created lazily by an obtener method that builds misDelegados if it is null and adds
 * the entry if it is missing, so handlers can run in any order. Actions go to the criteria or list
 * delegate, and ejecutarCombo dispatches the action picked in a combo box. Field conditioning goes
 * through a DelCondicionaDifAut delegate under the screen identifier GESTION_DIFUSION_AUTONOMICA.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaDifAut;
import net.selnelor.ofe.delegados.DelConsultaCritAbstract;
import net.selnelor.ofe.delegados.DelConsultaCritDifusion;
import net.selnelor.ofe.delegados.DelConsultaIdenAbstract;
import net.selnelor.ofe.delegados.DelConsultaIdenDifusion;
import net.selnelor.ofe.delegados.DelConsultaListaOfeAbstract;
import net.selnelor.ofe.delegados.DelConsultaListaOfeDifusion;
import net.selnelor.ofe.delegados.DelInformeOfertaDifusion;
import net.selnelor.ofe.interfaces.IConsultaDifusion;
import net.selnelor.sithinlet.util.Debug;

public class ClGestionDifusionAutonomica extends ClConsultaAbstract implements IConsultaDifusion {

	/**
	 * Both names are static and non-final, so every instance of this class shares them and outside
	 * code can reassign them.
	 */
	public static String NOMBRE_PANEL_ACCION_COMBO="pnl_AccionCombo";
	public static String NOMBRE_COMBO_ACCION="cbo_ACCION";

	public ClGestionDifusionAutonomica () {
		super ();
		// Resets the shared combo name each time an instance is constructed, overriding any value
		// assigned before that.
		NOMBRE_COMBO_ACCION = "cbo_ACCION";
	}

	@Override
	public DelConsultaCritAbstract getDelConsultaCrit () {
		return obtenerDelConsultaCritDifusion ();
	}

	@Override
	public DelConsultaListaOfeAbstract getDelConsultaListaOfe () {
		return obtenerDelConsultaListaOfeDifusion ();
	}

	@Override
	public DelConsultaIdenAbstract getDelConsultaIden () {
		return obtenerDelConsultaIdenDifusion ();
	}

	// CONTROLES ---------------------------------------------------------------------------------

	public void cierraConsultaDialogoTextoDifusion (String nombreDialogo)
		{ if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cierraConsultaDialogoTextoDifusión(String nombreDialogo)");
	          // The dialog is closed before the buttons are refreshed, so the button state
	          // reflects the screen once the dialog is gone.
	          cierraConsultaDialogo(nombreDialogo);
	          actualizarEstadoBotones();
	          if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cierraConsultaDialogoTextoDifusión(String nombreDialogo)");
		}

	public void marcarIniciadaGestionOfertaSeleccionada ()
	      { if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<marcarIniciadaGestionOfertaSeleccionada()");
	            obtenerDelConsultaCritDifusion ().marcarIniciadaGestionOfertaSeleccionada ();
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this,">marcarIniciadaGestionOfertaSeleccionada()");
	      }

	public void gestionGeneralCandidatos ()
	      { if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<gestionGeneralCandidatos()");
	            obtenerDelConsultaCritDifusion ().gestionGeneralCandidatos ();
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this,">gestionGeneralCandidatos()");
	      }

	public void imprimirDocumentoOfertaDifusion ()
		{ if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<imprimirDocumentoOfertaDifusion()");
			obtenerDelConsultaCritDifusion ().imprimirDocumentoOfertaDifusion ();
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,">imprimirDocumentoOfertaDifusion()");
		}

	public void vinculacionDifusion () {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<vinculacionDifusion()");
		obtenerDelConsultaCritDifusion ().vinculacionDifusion ();
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,">vinculacionDifusion()");
	}

	/**
	 * Reads the action code selected in the NOMBRE_COMBO_ACCION combo and runs the matching
	 * handler. modo only controls whether the text-diffusion dialog is closed afterwards.
	 */
	public void ejecutarCombo(String modo) {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<ejecutarCombo()");
		String accion=null;
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Nombre panel: ",NOMBRE_PANEL_ACCION_COMBO);
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Nombre COMBO: ",NOMBRE_COMBO_ACCION);
		accion=recuperaCombo(NOMBRE_COMBO_ACCION);
		// A null action skips the dispatch entirely and goes to the informative message in the
		// else branch.
		if (accion!=null) {
			// These checks are independent ifs, not else-ifs. The codes are distinct, so at most
			// one matches a given value. An unrecognised code runs none of them but still reaches
			// the dialog close below.
			if ("OFE.DOCUMENTO_DIFUSION_AUTONOMICA".equals(accion)) {
				imprimirDocumentoOfertaDifusion ();
			}
			if ("CAN.GESTION_GENERAL_CANDIDATOS".equals(accion)) {
				gestionGeneralCandidatos ();
			}
			if ("CAN.VINCDIFUCAN".equals(accion)) {
				vinculacionDifusion ();
			}
			if ("OFE.RESUM_OFERTA".equals(accion)) {
				obtenerDelConsultaListaOfeDifusion().resumenOferta ();
			}
			if ("OFE.CONSULTA_DIFUSIO_EURES".equals(accion)) {
				obtenerDelConsultaListaOfeDifusion().consultaOfertaEures ();
			}
			if ("OFE.CONSULTAR".equals(accion)) {
				obtenerDelConsultaListaOfeDifusion().consultaOferta ();
			}
			
			// In dialogo mode the text-diffusion dialog is closed after the action has run. The
			// preceding call only ensures the list delegate exists, and its result is not used.
			if ("dialogo".equals(modo)) {
				obtenerDelConsultaListaOfeDifusion ();
				cierraConsultaDialogo(DelConsultaListaOfeDifusion.NOMBRE_DIALOGO_TEXTO_DIFUSION);
			}
		}else {
			// Reached only when the combo returned null. In that case the dialog stays open even
			// in dialogo mode.
			verMensajeInformativo ("IROFE0015");
		}
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,">ejecutarCombo()");
	}

	@Override
	public void condicionaCamposOferta () {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<condicionaCamposOferta()");
		// The CP button state is refreshed first, then the diffusion fields are conditioned. Both
		// delegates are created on demand if missing.
		obtenerDelConsultaCritDifusion ().actualizarEstadoBotonCP();
		obtenerDelCondicionaDifAut ().condicionaCamposDifusion ("GESTION_DIFUSION_AUTONOMICA");
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,">condicionaCamposOferta()");
	}

	public void condicionaCamposDifusion ()
		{ if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<condicionaCamposDifusion()");
			obtenerDelCondicionaDifAut().condicionaCamposDifusion ("GESTION_DIFUSION_AUTONOMICA");
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,">condicionaCamposDifusion()");
		}
        
        /**
         * Conditions the single field campo, rather than the whole screen, under the same screen
         * identifier.
         */
        public void condicionaCamposDifusion (String campo)
		{ 
			obtenerDelCondicionaDifAut().condicionaCamposDifusion (campo, "GESTION_DIFUSION_AUTONOMICA");
		}
        

	public void actualizarEstadoBotones ()
	      { if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<actualizarEstadoBotones()");
	            // The criteria delegate decides the button state, and it is created here if no
	            // earlier call made it.
	            obtenerDelConsultaCritDifusion ().actualizarEstadoBotones ();
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this,">gestionGeneralCandidatos()");
	      }

	// METODOS AUXILIARES -------------------------------------------------------------------------

	// métodos que interpretan los delegados ------------------------------------------------------

	@Override
	public DelConsultaCritDifusion obtenerDelConsultaCritDifusion ()
	      { if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<obtenerDelConsultaCritDifusion()");
	            // Creates the map if it does not exist yet, then adds the criteria delegate under
	            // the generic key DelConsultaCrit if it is absent. Whatever sits under that key
	            // must be a DelConsultaCritDifusion, or the cast on return throws
	            // ClassCastException.
	            if (misDelegados==null) {
	                  misDelegados=new HashMap<Object, Object>();
	                  misDelegados.put("DelConsultaCrit",new DelConsultaCritDifusion(this));
	            }else if (misDelegados.get("DelConsultaCrit")==null) {
	                  misDelegados.put("DelConsultaCrit", new DelConsultaCritDifusion(this));
	            }
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this,">obtenerDelConsultaCritDifusion()");
	            return (DelConsultaCritDifusion)misDelegados.get("DelConsultaCrit");
	      }

	/**
	 * Uses the same lazy pattern under the generic key DelConsultaListaOfe. The stored instance is
	 * reused on later calls, so state the delegate keeps persists between actions.
	 */
	@Override
	public DelConsultaListaOfeDifusion obtenerDelConsultaListaOfeDifusion () {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<obtenerDelConsultaListaOfeDifusion()");
		if (misDelegados==null) {
			misDelegados=new HashMap<Object, Object>();
			misDelegados.put("DelConsultaListaOfe",new DelConsultaListaOfeDifusion(this));
		} else if (misDelegados.get("DelConsultaListaOfe")==null) {
			misDelegados.put("DelConsultaListaOfe", new DelConsultaListaOfeDifusion(this));
		}
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,">obtenerDelConsultaListaOfeDifusion()");
		return (DelConsultaListaOfeDifusion) misDelegados.get("DelConsultaListaOfe");
	}

	/**
	 * Uses the same lazy pattern under DelConsultaIden; the cast requires that entry to be a
	 * DelConsultaIdenDifusion.
	 */
	@Override
	public DelConsultaIdenDifusion obtenerDelConsultaIdenDifusion () {
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<obtenerDelConsultaIdenDifusion()");
		if (misDelegados==null) {
			misDelegados=new HashMap<Object, Object>();
			misDelegados.put("DelConsultaIden",new DelConsultaIdenDifusion(this));
		} else if (misDelegados.get("DelConsultaIden")==null) {
			misDelegados.put("DelConsultaIden", new DelConsultaIdenDifusion(this));
		}
		if (Debug.isMensajeEnabled()) Debug.mensaje(this,">obtenerDelConsultaIdenDifusion()");
		return (DelConsultaIdenDifusion) misDelegados.get("DelConsultaIden");
	}

	/**
	 * The condition delegate is created on first use by condicionaCamposOferta or by either
	 * condicionaCamposDifusion overload, and is shared by them afterwards.
	 */
	public DelCondicionaDifAut obtenerDelCondicionaDifAut ()
		{ if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<obtenerDelCondicionaDifAut()");
			if (misDelegados==null) {
					misDelegados=new HashMap<Object, Object>();
					misDelegados.put("DelCondicionaDifAut",new DelCondicionaDifAut(this));
			}else if (misDelegados.get("DelCondicionaDifAut")==null) {
					misDelegados.put("DelCondicionaDifAut", new DelCondicionaDifAut(this));
			}
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,">obtenerDelCondicionaDifAut()");
			return (DelCondicionaDifAut)misDelegados.get("DelCondicionaDifAut");
		}

	/**
	 * Uses the same lazy pattern, but this entry is keyed by the delegate's class name rather than
	 * by a generic consultation key. No method in this class calls it.
	 */
	@Override
	public DelInformeOfertaDifusion obtenerDelInformeOfertaDifusion ()
	      { if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<obtenerDelInformeOfertaDifusion()");
	            if (misDelegados==null) {
	                  misDelegados=new HashMap<Object, Object>();
	                  misDelegados.put("DelInformeOfertaDifusion",new DelInformeOfertaDifusion(this));
	            }else if (misDelegados.get("DelInformeOfertaDifusion")==null) {
	                  misDelegados.put("DelInformeOfertaDifusion", new DelInformeOfertaDifusion(this));
	            }
	            if (Debug.isMensajeEnabled()) Debug.mensaje(this,">obtenerDelInformeOfertaDifusion()");
	            return (DelInformeOfertaDifusion)misDelegados.get("DelInformeOfertaDifusion");
	      }
}
