package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.comunes.UtilesClienteReglas;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.selnelor.util.ofe.UtilesClienteOfe;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.interfaces.InterfaceTV;
import net.obj.InfoDireccionSeleccion;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Delegate for the offer registration dialogs: table rows, address selection,
 * service lists, the centre pool and template lookups, and the service
 * orientation window.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta {
	protected SiThinlet sithinlet = null;
	protected InfoOfe m_oferta = null;
	private HashMap m_BolsaCentro = null;
      private HashMap m_Plantillas = null;
       
    //	Metodo que abre el dialogo y recupera la informacion para modificarla
    public void modificarInfoTabla(String panel, String nombreTabla, String nombreDialogo, String bAnadir) {
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map) sithinlet.getElementoSeleccionado(fila);
        if (result != null && !result.isEmpty()) {
            sithinlet.abrirDialogo(nombreDialogo);
            if (nombreDialogo.equals(getNombreDlgServciosRequeridos())) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_REQ");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						// Keeps only the code before the first hyphen and also drops the character
						// just before it, so "12 - Name" becomes "12". A hyphen at position 0 is
						// left alone, because pos must be greater than zero.
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_REQ",espe);
				}
				// Type 1 points the speciality field at the training list and type 2 at the TGB
				// list. Any other type leaves the field's current data source unchanged.
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_REQ"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","TGBESPFO");
				// Throws NullPointerException if the selected row has no "posicion" entry. The
				// position is copied as a string so the dialog can carry it back when the row is
				// saved.
				result.put("CAM_posicion",result.get("posicion").toString()); 
            } else
              if (nombreDialogo.equals(getNombreDlgServiciosOfrecidos())) {
		            String espe = (String)result.get("CAM_OFE_ESP_SER_OFR");
					if (espe != null){
						int pos = espe.indexOf("-");
						if (pos > 0) {
		    				espe = espe.substring(0,pos-1);
						}
						result.put("CAM_OFE_ESP_SER_OFR",espe);
					}
					int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFR"));
					if (tipoServicio==1)//formacion
						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","ESPEFORM");
					else if (tipoServicio==2) //TGB
						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","TGBESPFO");
					result.put("CAM_posicion",result.get("posicion").toString()); 
                  } else
                    if (nombreDialogo.equals(getNombreDlgServiciosIniciados())) {
 		            String espe = (String)result.get("CAM_OFE_ESP_SER_INI");
 					if (espe != null){
 						int pos = espe.indexOf("-");
 						if (pos > 0) {
							espe = espe.substring(0,pos-1);
 						}
 						result.put("CAM_OFE_ESP_SER_INI",espe);
 					}
 					int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_INI"));
 					if (tipoServicio==1)//formacion
 						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","ESPEFORM");
 					else if (tipoServicio==2) //TGB
 						sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","TGBESPFO");
 					result.put("CAM_posicion",result.get("posicion").toString()); 
                    } else
                      if (nombreDialogo.equals(getNombreDlgServeisOferts_2())) {
                          String espe = (String)result.get("CAM_OFE_ESP_SER_OFE2");
                      	if (espe != null){
                      		int pos = espe.indexOf("-");
                      		if (pos > 0) {
								espe = espe.substring(0,pos-1);
                      		}
                      		result.put("CAM_OFE_ESP_SER_OFE2",espe);
                      	}
						int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFE2"));
						if (tipoServicio==1)//formacion
							sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","ESPEFORM");
						else if (tipoServicio==2) //TGB
							sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","TGBESPFO");
						result.put("CAM_posicion",result.get("posicion").toString());  
                      }
           //para ocupaciones alternativas, se rellena la denominacion si el codigo existe
           if (nombreTabla.equals("AGR_OFE_DAT_OCU_ALT")){
           InterfaceTV oTV = sithinlet.getTablasValores();
           String codOcu = (String) result.get("CAM_OFE_OCU_ALT_ALT");
           // The description is only checked for existence. The code itself, not the description,
           // is what gets written into the denomination field.
           String origenVal = "TAICLAOC-DENOALTE";
           String desc = oTV.getElemento(origenVal, codOcu, null);
           if (desc != null)
           result.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT",codOcu);
           }
           // This step must run before rellenaPanel so the primary-key fields are set to query
           // mode before the dialog is filled.
           modoConsultaPK(nombreDialogo);
               sithinlet.ocultarComp(bAnadir);
               sithinlet.rellenaPanel(nombreDialogo, result);
              // Runs after the panel is filled, because the conditioning depends on the values
              // just loaded.
              compruebaCondicionantes(nombreDialogo, panel);
              // These area and family fields are conditioned after the generic pass, so they see
              // the final panel state.
              if(nombreDialogo.equals(getNombreDlgServciosRequeridos()))
			{
				       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_REQ");
				       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_REQ");
			}
              if(nombreDialogo.equals(getNombreDlgServiciosIniciados()))
		{
			       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_INI");
			       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_INI");
		}
	      if(nombreDialogo.equals(getNombreDlgServeisOferts_2()))
	{
		       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_ARE_CON_SER_OFE2");
		       ((DelCondicionaOfe)sithinlet.misDelegados.get("DelCondicionaOfe")).condicionaCamposOferta("CAM_OFE_FAM_PRO_SER_OFE2");
	}
        } else
            verMensajeInformativo("EROFE0140");
    }
	/**
	* tras dar aceptar en el menú de confirmación se
	* borra la fila seleccionada de la tabla 
	*/
	public void eliminarInfoTabla(String nombreTabla) {
        Object fila = sithinlet.find(nombreTabla);
        Map result = (Map) sithinlet.getElementoSeleccionado(fila);
        if (result != null && !result.isEmpty()) {
            sithinlet.borrarFilaTabla(nombreTabla);
        } else
            verMensajeInformativo("EROFE0140");
    }
      public void insertaDireccion(String nombreDialogo, String tabla) {
            if (Debug.isMensajeEnabled())
                  Debug.mensaje(this, ">insertaDireccion");
            InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            InfoDireccionSeleccion result = new InfoDireccionSeleccion();
            result.putAll(sithinlet.recuperaPanel(nombreDialogo));
            List direcciones = new ArrayList(sithinlet.recuperaTabla(tabla));
            // The main address is added to the comparison list only, never to the table. The
            // validation then also checks the new entry against it.
            direcciones.add(getDireccionPrincipal());
            // The completeness check is always made against the fixed panel "pnl_dlgofedatdirsel",
            // whatever nombreDialogo is.
            if (sithinlet.estaCompleto("pnl_dlgofedatdirsel")) {
                  if (ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(result, direcciones, ip)) {
                        sithinlet.addFilaTabla(tabla, result);
                        sithinlet.cerrarDialogo(nombreDialogo);
                  } else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        sithinlet.verMsjError();
            } else {
                  sithinlet.verMensajeCompleto();
                  // Leaves early so the closing debug trace is skipped when the panel is
                  // incomplete.
                  return;
            }
            if (Debug.isMensajeEnabled())
                  Debug.mensaje(this, "<insertarDireccion");
      }

      public void modificarDireccion(String nombreDialogo, String tabla) {
            InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
            Map result = sithinlet.recuperaPanel(nombreDialogo);
            List direcciones = new ArrayList(sithinlet.recuperaTabla(tabla));
            // The row being edited is removed so it is not compared against itself. Rows marked as
            // deleted are then filtered out.
            direcciones.remove(sithinlet.getElementoSeleccionado(tabla));
            direcciones = UtilesClienteReglas.obtenerItemsNoBorrados(direcciones);
            direcciones.add(getDireccionPrincipal());
            if (sithinlet.estaCompleto("pnl_dlgofedatdirsel")) {
                  if (ValidacionesOfe.validaRegistroDialogoDirecccionSeleccion(result, direcciones, ip)) {
                        sithinlet.modificarFilaTabla(tabla, result);
                        sithinlet.cerrarDialogo(nombreDialogo);
                  } else if (sithinlet.verBotonErrores("btn_ERRORES", ip))
                        sithinlet.verMsjError();
            } else
                  sithinlet.verMensajeCompleto();
      }
		/**
		 * para ver un elemento de la tabla (en modo consulta del panel)
		 */
	public void verDetalleTabla(String nombreTabla, String nombreDialogo, Object nombrePnlDlg, String bAnadir, String bModificar) {
		Object fila = sithinlet.find(nombreTabla);
		Map result = (Map) (sithinlet.getElementoSeleccionado(fila));
		if (result != null && !result.isEmpty()) {
			sithinlet.abrirDialogo(nombreDialogo);
			// Here the dialogs are matched by literal names rather than the getter names used in
			// modificarInfoTabla. Unlike that method, this one does not set CAM_posicion, since
			// the dialog is read-only.
			if (nombreDialogo.equals("dlgofedatserreq")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_REQ");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_REQ",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_REQ"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_REQ","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserofr")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFR");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFR",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFR"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","ESPEFORM");
				else if (tipoServicio==2) //TGB
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFR","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserini")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_INI");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_INI",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_INI"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","ESPEFORM");
				else if (tipoServicio==2) //TGB

					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_INI","TGBESPFO");
			} else if (nombreDialogo.equals("dlgofedatserofe2")) {
				String espe = (String)result.get("CAM_OFE_ESP_SER_OFE2");
				if (espe != null){
					int pos = espe.indexOf("-");
					if (pos > 0) {
						espe = espe.substring(0,pos-1);
					}
					result.put("CAM_OFE_ESP_SER_OFE2",espe);
				}
				int tipoServicio = UtilesClienteOfe.tipoServicio((String)result.get("CAM_OFE_COD_SER_OFE2"));
				if (tipoServicio==1)//formacion
					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","ESPEFORM");
				else if (tipoServicio==2) //TGB

					sithinlet.cambiarOrigenDato("CAM_OFE_ESP_SER_OFE2","TGBESPFO");
			}
           //para ocupaciones alternativas, se rellena la denominacion si el codigo existe
           if (nombreTabla.equals("AGR_OFE_DAT_OCU_ALT")){
           InterfaceTV oTV = sithinlet.getTablasValores();
           String codOcu = (String) result.get("CAM_OFE_OCU_ALT_ALT");
           String origenVal = "TAICLAOC-DENOALTE";
           String desc = oTV.getElemento(origenVal, codOcu, null);
           if (desc != null)
           result.put("CAM_OFE_OCU_ALT_ALT_DEN_ALT",codOcu);
           }
			sithinlet.ocultarComp(bAnadir);
			sithinlet.ocultarComp(bModificar);
			sithinlet.rellenaPanel(nombreDialogo, result);
			// Focus moves to the cancel button because every other control is about to be
			// disabled.
			if (sithinlet.existe("btn_Cancelar"))
				sithinlet.iraComponente("btn_Cancelar");
			sithinlet.desactivar(nombrePnlDlg);
                  // Disables a second panel whose name is the first one plus the suffix "2".
                  sithinlet.desactivar(nombrePnlDlg + "2");
		} else
			verMensajeInformativo("EROFE0140");
	}
      /**
       * Switches the four Q-specific fields to the "SIAFIRMA" source and the pre-collective table
       * column to "QSUBCOLE-PARAOFER".
       */
      private void setEstadoComponentesQsicasIntOfe() {
            //Campos de datos específicos de Q-Físicas
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_TRE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_COM_ADE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_DIS_APRE", "SIAFIRMA", true);
            sithinlet.cambiarOrigenDato("CAM_OFE_COL_Q_REL_INT_ADE", "SIAFIRMA", true);
            //Convierto el campo de tabla, para que se consulte contra QSUBCOLE-PARAOFER
            sithinlet.cambiarAtributoColum("AGR_OFE_DAT_COL_Q_PRECOL", "CAM_OFE_COL_Q_PRECOL_COD", "origendato", "QSUBCOLE-PARAOFER", "S");
      }

      public void opTabla(String nombreDialogo, String nombreTabla, String accion) {
			Map result = sithinlet.recuperaPanel(nombreDialogo);
			// accion is "1" for add and "2" for edit. Anything that is not an integer throws
			// NumberFormatException. Only an add lets the subclass complete the child object.
			if (Integer.parseInt(accion) == 1)
				result = construyeObjetoHijo(nombreDialogo, result);
			InfoProceso ip = new InfoProceso(sithinlet.getTablasValores());
			if (validaDialogo(nombreDialogo, result, Integer.parseInt(accion), ip)) {
                  // The dialog is closed before the table is updated. Any other action value
                  // closes it without touching the table.
                  sithinlet.cerrarDialogo(nombreDialogo);
				switch (Integer.parseInt(accion)) {
					case 1 :
						sithinlet.addFilaTabla(nombreTabla, result);
						break;
					case 2 :
						sithinlet.modificarFilaTabla(nombreTabla, result);
						break;
					default :
						break;
				}
			} else
				if (sithinlet.verBotonErrores("btn_ERRORES", ip))
					sithinlet.verMsjError();
      }
		
		public void abrirBolsaCentro(){
			// The pool is loaded lazily and reloaded whenever it is null or empty, so an empty
			// server result triggers another request on each call.
			if (m_BolsaCentro==null || m_BolsaCentro.isEmpty())
				setBolsaCentro();
			sithinlet.abrirVentanaTabla("CAM_OFE_BCE_COD", m_BolsaCentro);
		}
		public void condicionaBolsaCentro(){
			if (m_BolsaCentro==null || m_BolsaCentro.isEmpty())
				setBolsaCentro();
			// A code that is not a key of the pool is cleared before the exit rules are evaluated.
			if (m_BolsaCentro.get(sithinlet.recupera("CAM_OFE_BCE_COD"))==null) 
				sithinlet.rellena("CAM_OFE_BCE_COD",null);
			sithinlet.evaluarSalidaComponente("CAM_OFE_BCE_COD");
			// Once the field is empty after evaluation, the centre-pool entry in the offer is
			// cleared as well.
			if (sithinlet.recupera("CAM_OFE_BCE_COD")==null)
				m_oferta.put("CAM_OFE_BCE", null);
		}
		private void setBolsaCentro(){
			// This asks for the entities in the management entity's hierarchy with relation type
			// "2". The result is read from the first data block under "Entidades".
			InfoProceso tmpIp =new InfoProceso(getModulo(), getProceso(), getAccion(), "CMD_OBTENER_ENTIDADES_JERARQUIA", sithinlet.getTablasValores());
			HashMap datos = new HashMap();
			datos.put("ETG_ID", m_oferta.get("CAM_OFE_ENT_GES_GES"));
			datos.put("TipoRelacion","2");
			tmpIp.addDatos(datos);
			tmpIp = (InfoProceso)sithinlet.procesarPeticion(tmpIp, getServlet());
			datos = new HashMap();
			datos = (HashMap)tmpIp.getDatos(0);
			// Left null if the response holds no "Entidades" entry. Later calls to get() would
			// then fail.
			m_BolsaCentro = (HashMap)datos.get("Entidades");
		}

            public void abrirPlantilla(){
                  if (m_Plantillas==null || m_Plantillas.isEmpty())
                     setPlantillas();               
                  sithinlet.abrirVentanaTabla("CAM_OFE_PLA_OFE", m_Plantillas);
            }
            public void condicionaPlantilla(){
                  // Plantillas follow the same lazy reload rule as the centre pool: they are
                  // reloaded when null or empty.
                  if (m_Plantillas==null || m_Plantillas.isEmpty())
                     setPlantillas();
            	
                  // A template code that is not in the loaded map is cleared before the exit rules
                  // are evaluated.
                  if (m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE"))==null) 
      				sithinlet.rellena("CAM_OFE_PLA_OFE",null);
                  Debug.mensaje("Despues de seleccionar el codigo de plantilla : " + m_Plantillas.get(sithinlet.recupera("CAM_OFE_PLA_OFE")));
      			sithinlet.evaluarSalidaComponente("CAM_OFE_PLA_OFE");
            }
            public void setPlantillas(){
                  InfoProceso tmpIp = new InfoProceso(getModulo(), getProceso(), null,
                              "CMD_OBTENER_PLANTILLAS_JERARQUIA", sithinlet.getTablasValores());
                  HashMap datos = new HashMap();
                  tmpIp.addDatos(datos);
                  // Unlike setBolsaCentro, this request sends no action and no filter data, and
                  // goes to the "Intermediacion" servlet.
                  tmpIp = (InfoProceso) sithinlet.procesarPeticion(tmpIp, "Intermediacion");
                  datos = new HashMap();
                  datos = (HashMap) tmpIp.getDatos(0);
                  m_Plantillas = (HashMap) datos.get("Plantillas");
                  net.util.Debug.mensaje("plantillas cargadas: " + m_Plantillas);
      }
            public void abrirServicioOrientacion(){
                  if (Debug.isMensajeEnabled())
                        Debug.mensaje(this, "---abrirServicioOrientacion");
                  HashMap datos = new HashMap();
                  InterfaceTV otv = sithinlet.getTablasValores();
                  // The orientation services are the "SERVICIO-TIPODEOFER" values filtered by "O".
                  // They are read fresh on each call, with no caching.
                  datos = (HashMap)otv.getElementos("SERVICIO-TIPODEOFER", "O", null);
                  sithinlet.abrirVentanaTabla("CAM_OFE_COD_SER_OFR_OFE_ORI", datos);
                  //En las ventanas de búsqueda nosotros ponemos el label. Y es necesario para posteriormente coger el valor de label
                  sithinlet.setString(sithinlet.find("dlgventanaselec"), "text", sithinlet.getString(sithinlet.find("lbl0_CAM_OFE_COD_SER_OFR_OFE_ORI"), "text"));                  
            }
            public void condicionaServicioOrientacion(){
                  if (Debug.isMensajeEnabled())
                        Debug.mensaje(this, "---condicionaServicioOrientacion");
                  HashMap datos = new HashMap();
                  InterfaceTV otv = sithinlet.getTablasValores();
                  datos = (HashMap)otv.getElementos("SERVICIO-TIPODEOFER", "O", null);
                  // A value not present in the orientation list is cleared before the exit rules
                  // run.
                  if (datos.get(sithinlet.recupera("CAM_OFE_COD_SER_OFR_OFE_ORI"))==null)
                        sithinlet.rellena("CAM_OFE_COD_SER_OFR_OFE_ORI", null);
                  sithinlet.evaluarSalidaComponente("CAM_OFE_COD_SER_OFR_OFE_ORI");
            }

		/**
		* Este método puede ser sobreescrito en las clases hijas para
		* completar lo que no se ha podido volcar desde el panel al diccionario
		*/
		protected Map construyeObjetoHijo(String nombreDialogo, Map result) {
			return result;
		}
		
		public void siguienteAlta(Object tabbedName) {
			sithinlet.irTabSiguiente(tabbedName);
		}
		public void anteriorAlta(Object tabbedName) {
			sithinlet.irTabAnterior(tabbedName);
		}
		public void cierraDialogo(String dialogo) {
			sithinlet.cerrarDialogo(dialogo);
		}

}
