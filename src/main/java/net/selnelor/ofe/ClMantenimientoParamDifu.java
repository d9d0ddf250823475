/*
 * Runs a tabbed screen registered under the panel key "ofeparamdifusestaauto". It keeps its
 * DelMantenimientoParamDifu delegate in a field rather than in misDelegados. Every button and tab
 * handler forwards directly to that delegate.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelMantenimientoParamDifu;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public class ClMantenimientoParamDifu extends SiThinlet{

	DelMantenimientoParamDifu delMantenimientoParamDifu;
	
	public void init(){
		misPaneles = new HashMap<String, String>();
		 // The delegate is set before super.init, so the field exists even if that call throws;
		 // before init runs, every handler finds the field null.
		 delMantenimientoParamDifu = new DelMantenimientoParamDifu(this);
		misPaneles.put("ofeparamdifusestaauto", "ofe/ofeparamdifusestaauto");
		try {
			super.init();
			// The initial messages and the parameter query run only when inicioCorrecto is 0. Any
			// exception is logged with Debug.error and is not rethrown.
			if (super.inicioCorrecto == 0) {
				delMantenimientoParamDifu.mensajesInit();
				delMantenimientoParamDifu.consultaParam();
				
			}
		} catch (Exception e) {
            Debug.error(this, e);
        }
	}
	
	
	public void limpiarDifEstatalAuto (){
		delMantenimientoParamDifu.limpiar();
	}
	
	public void aceptarDifEstatalAuto (){
		delMantenimientoParamDifu.aceptar();
	}
	public void cancelarDifEstatalAuto (){
		delMantenimientoParamDifu.cancelar();
	}
	
	public void condicionaCamposOferta (String campo) {
		delMantenimientoParamDifu.condicionaCamposOferta(campo);
	}
	public void siguienteParamDifu (Object tabbedPane) {
		delMantenimientoParamDifu.siguiente(tabbedPane);
	}
	public void anteriorParamDifiu (Object tabbedPane) {
		delMantenimientoParamDifu.anterior(tabbedPane);
	}
}
