/*
 * Runs a report screen through two delegates registered by cargaDelegados: one generates the
 * report and one adjusts offer fields. init loads panels and delegates before the superclass
 * initialisation, then starts the report delegate.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelGenerarInformeDifuAuto;
import net.selnelor.sithinlet.SiThinlet;

@SuppressWarnings({"unused", "unchecked"})
public class ClInfoOfertasDifusionAuto extends SiThinlet{
	public void init(){
		// Configuraciones iniciales
		cargaPaneles();
		cargaDelegados();
		
		super.init();
		
		
		// This null check, and the ones in the accept and clear handlers, skip the call instead of
		// failing when the report delegate entry is absent.
		if((DelGenerarInformeDifuAuto) misDelegados.get("DelGenerarInformeDifuAuto") != null){
			
			
			((DelGenerarInformeDifuAuto)misDelegados.get("DelGenerarInformeDifuAuto")).iniciaProceso();
			
		}
		
	}
	public void aceptarInformeDifuAuto(){
		if((DelGenerarInformeDifuAuto)misDelegados.get("DelGenerarInformeDifuAuto") != null){
			((DelGenerarInformeDifuAuto)misDelegados.get("DelGenerarInformeDifuAuto")).aceptar();
		}
	}
	public void limpiarInformeDifuAuto(){
		if((DelGenerarInformeDifuAuto) misDelegados.get("DelGenerarInformeDifuAuto") != null){
			((DelGenerarInformeDifuAuto)misDelegados.get("DelGenerarInformeDifuAuto")).limpiar();
		}
	}
	// Forwards the field name together with the fixed tag "INFO_OFERTAS_DIFUSION_AUTO". There is
	// no null check, so this relies on cargaDelegados having registered DelCondicionaOfe.
	public void condicionaCamposOferta(String campo){
		((DelCondicionaOfe)misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, "INFO_OFERTAS_DIFUSION_AUTO");
	}

	/**
	 * M&eacute;todo que carga todos los paneles que se utilizan en esta clase.
	 *
	 */
	private void cargaPaneles(){
		misPaneles = new HashMap();
		misPaneles.putAll(DelGenerarInformeDifuAuto.getPaneles());
	}
	
	private void cargaDelegados() {
		misDelegados = new HashMap();
		misDelegados.put("DelGenerarInformeDifuAuto", new DelGenerarInformeDifuAuto(this));
		misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));
	}

}
