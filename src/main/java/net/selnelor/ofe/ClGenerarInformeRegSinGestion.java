/*
 * Runs a report screen on SiThinlet by forwarding each action to a DelGenerarInformeRegSinGestion
 * delegate stored in misDelegados. init builds the delegate map first, then the panel and dialog
 * maps. It then runs the base initialisation and starts the delegate's process. Each handler calls
 * the delegate only if its entry is present; none of them recreates it.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelGenerarInformeRegSinGestion;
import net.selnelor.sithinlet.SiThinlet;

public class ClGenerarInformeRegSinGestion extends SiThinlet {

    @Override
    public void init()
    {


		// Delegates are created before panels and dialogs here, but all three maps still exist
		// before super.init() runs.
		cargaDelegados();
		cargaPaneles();
    	cargaDialogos();

    	super.init();

        // If the entry is absent the process is simply not started, and no message is shown.
        if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).iniciaProceso();
    	}
    }
    
    /**
     * Silently does nothing when the delegate entry is absent. The other handlers below follow the
     * same rule.
     */
    public void aceptarEntGes() {
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).aceptar();
    	}
	}
         
    public void limpiarEntGes() {
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).limpiar();
    	}		
	}

    /**
     * Both arguments are forwarded in the same dialog-then-table order this method receives them.
     */
    public void opTablaEntGes(String nombreDialogo, String nombreTabla) {
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).opTabla(nombreDialogo, nombreTabla);
    	}		
	} 
    
    public void cierraDialogoEntGes(String nombreDialogo){
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).cierraDialogo(nombreDialogo);
    	}
	
    }
    
    
   public void insertarInfoTablaEntGes(String nombreDialogo){
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).insertarInfoTabla(nombreDialogo);
    	}
	
   }
   
   public void eliminarInfoTablaEntGes(String nombreTabla){
		if((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")!=null){
    		((DelGenerarInformeRegSinGestion) misDelegados.get("DelGenerarInformeRegSinGestion")).eliminarInfoTabla(nombreTabla);
    	}
	
   }


	/**
	* Carga los paneles necesarios que componen la pantalla
	*/
	private void cargaPaneles()
	{
		// Copies the delegate class's panel entries into a new map, replacing any earlier
		// misPaneles.
		misPaneles = new HashMap<Object, Object>();
		misPaneles.putAll(DelGenerarInformeRegSinGestion.getPaneles());
		}
	    
		/**
	     * Carga los dialogos necesarios que componen la pantalla
	     */
	    private void cargaDialogos()
	    {
	    	// Copies the dialog entries in the same way, replacing any earlier misDialogos.
	    	misDialogos = new HashMap<Object, Object>();
	    	misDialogos.putAll(DelGenerarInformeRegSinGestion.getDialogos());
	    	
	    }
	    
	    
	    /**
	     * Carga los delegados necesarios que componen el applet
	     */
	    
	    private void cargaDelegados()
	    {
	    	// Holds only one delegate, under its class name, which is the key every handler
	    	// checks.
	    	misDelegados = new HashMap<Object, Object>();
	    	misDelegados.put("DelGenerarInformeRegSinGestion",new DelGenerarInformeRegSinGestion(this));
	    	
	    }
}
