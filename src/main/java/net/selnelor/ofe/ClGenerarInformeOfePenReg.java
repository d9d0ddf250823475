/*
 * Drives a report screen built on SiThinlet by forwarding user actions to one
 * DelGenerarInformeOfePenReg delegate kept in the misDelegados map, plus a DelCondicionaOfe
 * delegate for field conditioning. init first fills the panel, dialog and delegate maps from the
 * delegate class. It then runs the base initialisation and starts the delegate's process. Most
 * handlers look the delegate up by its key. If the entry is missing, they create a new delegate
 * bound to this screen and store it before calling it, so the call still goes through.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelGenerarInformeOfePenReg;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public class ClGenerarInformeOfePenReg extends SiThinlet {
	
	
	
	
	
    @Override
    public void init()
    {            	

        	// The three maps are filled before super.init() runs, so they already exist while the
        	// base class initialises. cargaDelegados replaces misDelegados with a fresh map
        	// holding both delegates.
        	cargaPaneles();
        	cargaDialogos();
            cargaDelegados();

            super.init();

            // A missing entry is replaced by a new delegate stored under the same key, so
            // iniciaProceso always has a target. Most handlers below repeat this lookup-or-create
            // step before forwarding their arguments unchanged.
            if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).iniciaProceso();
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).iniciaProceso();	
        	}

    }
    
			
	
		public void aceptarInformeDifuAuto() {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).aceptar();
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).aceptar();	
        	}
		}
		
		
		public void limpiarInformeDifuAuto() {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).limpiar();
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).limpiar();	
        	}
		}


		public void anadir(String nombreTabla, String nombreDialogo) {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).anadir(nombreTabla, nombreDialogo);
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).anadir(nombreTabla, nombreDialogo);	
        	}
		}


		public void eliminar(String nombreTabla) {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).eliminar(nombreTabla);
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).eliminar(nombreTabla);	
        	}
		}


		public void actualizarEstadoPantalla() {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).actualizarEstadoPantalla();
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).actualizarEstadoPantalla();	
        	}
		}


		public void cierraDialogo(String nombreDialogo) {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).cierraDialogo(nombreDialogo);
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).cierraDialogo(nombreDialogo);	
        	}
		}


		/**
		 * Reads the message text for codigoMensaje from the ERRORES value table and shows it in a
		 * pop-up. Unlike the handlers around it, no delegate is involved.
		 */
		public void verMensajeInformativo(String codigoMensaje) {
			String msgInformativo
				 = getTablasValores().getElemento("ERRORES", codigoMensaje, "");
			verMsjEmergente(msgInformativo);
		}


		public void opTabla(String nombreTabla, String nombreDialogo) {
			if((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")!=null){
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).opTabla(nombreTabla, nombreDialogo);
        	}else{
        		misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
        		((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).opTabla(nombreTabla, nombreDialogo);	
        	}
		}


		/**
		 * Unlike the handlers above, this reads the delegate without the missing-entry step, so it
		 * relies on the instance that cargaDelegados stored during init.
		 */
		public void cierraDialogoPenReg(String nombreDialogo) {
			((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).cierraDialogo(nombreDialogo);
		}


		/**
		 * Has the same precondition as cierraDialogoPenReg: the delegate must already be in
		 * misDelegados. cam_id is passed through as is.
		 */
		public void rellenaComboVentanaFiltrado(String cam_id) {
			((DelGenerarInformeOfePenReg) misDelegados.get("DelGenerarInformeOfePenReg")).rellenaComboVentanaFiltrado(cam_id);
		}
			
		
		
		/**
		 * Conditions the single field campo under the screen identifier
		 * INFO_OFE_PENDIENTES_REGISTRO. The DelCondicionaOfe entry is only created in
		 * cargaDelegados, so init must have run first.
		 */
		public void condicionaCamposOferta(String campo){
				((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta(campo, "INFO_OFE_PENDIENTES_REGISTRO");			
		}
		
		public void condicionaCamposOferta(){
			// Logs the CAM_OFE_COM_AUT value before and after conditioning in CONSULTAR mode,
			// which shows whether the delegate changed that field.
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Comunidad Aut antes->",recupera("CAM_OFE_COM_AUT"));
				((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CONSULTAR");		
			if (Debug.isMensajeEnabled()) Debug.mensaje(this,"Comunidad Aut despues->",recupera("CAM_OFE_COM_AUT"));
		}	
		
		
	    /**
	     * Carga los paneles necesarios que componen la pantalla
	     */
	    private void cargaPaneles()
	    {
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cargaPaneles()");
	    	// A fresh map is built on each call and filled with the entries from getPaneles, so
	    	// later puts into misPaneles do not alter the map that call returned.
	    	misPaneles = new HashMap<Object, Object>();
	    	misPaneles.putAll(DelGenerarInformeOfePenReg.getPaneles());
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,">cargaPaneles()");
	    }
	    
	    /**
	     * Carga los dialogos necesarios que componen la pantalla
	     */
	    private void cargaDialogos()
	    {
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cargaDialogos()");
	    	// Follows the same copy pattern as cargaPaneles, for the dialog definitions.
	    	misDialogos = new HashMap<Object, Object>();
	    	misDialogos.putAll(DelGenerarInformeOfePenReg.getDialogos());	    	
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,">cargaDialogos()");
	    }	   
	    
	    /**
	     * Carga los delegados necesarios que componen el applet
	     */	    
	    private void cargaDelegados()
	    {
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cargaDelegados()");
	    	// Discards any earlier delegates and binds new ones to this screen. They are keyed by
	    	// their class names, which are the keys every handler above uses for lookup.
	    	misDelegados = new HashMap<Object, Object>();
	    	misDelegados.put("DelGenerarInformeOfePenReg",new DelGenerarInformeOfePenReg(this));
	    	misDelegados.put("DelCondicionaOfe",new DelCondicionaOfe(this));	    	    	
	    	if (Debug.isMensajeEnabled()) Debug.mensaje(this,"<cargaDelegados()");
	    }
		
	
}
