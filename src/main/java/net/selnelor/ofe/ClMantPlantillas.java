/*
 * Maintains templates and their groups from one screen. init first builds the panel and dialog
 * maps from DelMantPlantillas' tables and registers a single DelMantPlantillas instance under the
 * key "DelMantPlantillas". It then runs the superclass init and starts that delegate's process.
 * Each later handler fetches the delegate by that key and calls the delegate method of the same
 * name, so the screen keeps no state of its own beyond these maps. condicionaCamposOferta is the
 * one exception: it adds a DelCondicionaOfe to the same map the first time it is needed.
 */
package net.selnelor.ofe;

import java.util.HashMap;

import net.selnelor.ofe.delegados.DelCondicionaOfe;
import net.selnelor.ofe.delegados.DelMantPlantillas;
import net.selnelor.ofe.interfaces.IMantPlantillas;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;

public class ClMantPlantillas extends SiThinlet implements IMantPlantillas {

   public void init() {
      if (Debug.isMensajeEnabled()) {
    	  Debug.mensaje(this, "Entra en el init... ");
      }
      if (Debug.isMensajeEnabled()) {
         Debug.mensaje(this, "Inicio de Mantenimiento de Plantillas");
      }
      if (Debug.isMensajeEnabled()) {
    	  Debug.mensaje(this, "Antes de crear el delegado... ");
      }
      // The three maps are filled before super.init, so they already exist while the superclass
      // init runs; iniciaProceso is called only after super.init has returned.
      this.cargaPaneles();
      this.cargaDialogos();
      this.cargaDelegados();
      super.init();
      //inicializaciones
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas")).iniciaProceso();
      if (Debug.isMensajeEnabled()) {
         Debug.mensaje(this, "Despues de crear el delegado... ");
      }
   }

   /**
    * Every handler casts the result of a map lookup and calls it at once, so it relies on
    * cargaDelegados having run; without init the lookup yields nothing and the call throws
    * NullPointerException.
    */
   public void limpiar(String sPanel) {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .limpiar(sPanel);
   }

   public void consultarPlantillas() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .consultarPlantillas();
   }

   public void iraAltaPlantilla() {
     	((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
                .iraAltaPlantilla();
   }
   
   public void iraModificarPlantilla() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .iraModificarPlantilla();
	}

   public void borrarPlantilla() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .borrarPlantilla();
   }

   public void altaPlantilla() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .altaPlantilla();
	}

   public void modificarPlantilla() {
    	((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .modificarPlantilla();
	}

    public void consultarGrupos() {
	 	((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
                .consultarGrupos();     
    }

    public void iraAltaGrupo() {
       ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
                .iraAltaGrupo();
	}

	public void iraModificarGrupo() {
	  ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
	           .iraModificarGrupo();
	}
	
    public void borrarGrupo() {
       ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
                .borrarGrupo();
   }
	
	public void altaGrupo() {
	  ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
	           .altaGrupo();
	}
	
   public void modificarGrupo() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
                .modificarGrupo();
   }  
   
   public void iraVerCamposGrupo() {
	   ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
	            .iraVerCamposGrupo();
	}

   public void cierraDialogo(String sDialogo) {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .cierraDialogo(sDialogo);
   }

   public void atras() {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .atras();
   }
   
   public void condicionaCamposOferta(String sCampo) {
	   // The delegate is created lazily on the first field change and reused afterwards, because
	   // cargaDelegados does not register it; the field name is passed on together with the fixed
	   // screen tag "MANT_PLANTILLAS".
	   if (super.misDelegados.get("DelCondicionaOfe") == null) {
		   super.misDelegados.put("DelCondicionaOfe", new DelCondicionaOfe(this));
	   }
	   ((DelCondicionaOfe) misDelegados.get("DelCondicionaOfe"))
				 .condicionaCamposOferta(sCampo, "MANT_PLANTILLAS");
   }
   
   /**
    * The table name given by the screen is passed to the delegate unchanged.
    */
   public void ordenarTabla(String nombreTabla) {
      ((DelMantPlantillas) super.misDelegados.get("DelMantPlantillas"))
               .ordenarTabla(nombreTabla);
   }
   
   private void cargaPaneles() {
	      // putAll copies the delegate's panel table into a new HashMap, so later changes to
	      // misPaneles leave the delegate's own map untouched.
	      this.misPaneles = new HashMap<>();
	      this.misPaneles.putAll(DelMantPlantillas.getPaneles());
	   }

   private void cargaDialogos() {
      this.misDialogos = new HashMap<>();
      this.misDialogos.putAll(DelMantPlantillas.getDialogos());
   }

   private void cargaDelegados() {
      // A fresh map is created on every call, so running init again also drops a DelCondicionaOfe
      // added earlier by condicionaCamposOferta; it is then recreated on the next field change.
      this.misDelegados = new HashMap<>();
      this.misDelegados.put("DelMantPlantillas", new DelMantPlantillas(this));
   }
 
}
