/*
 * Runs the screen that moves an offer to another managing entity on the ofetrasambaut panel.
 * iniciaProceso copies the received offer into m_infoOfe, fills the panel and checks the transfer
 * restrictions. If any restriction fails, it hands the offer and its errors to
 * DelTrasladoOfertaIden. consultar reads the destination entity, settles any centre pool conflict
 * and sends the offer with the new entity to the Intermediacion service, then redraws the panel
 * from the reply. m_infoOfe and m_entGesCoincide carry state between these calls, so iniciaProceso
 * must run before consultar, limpiar or itinerancia.
 */
package net.selnelor.ofe.delegados;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.reglas.ofe.ValidaFormacionOfe;
import net.selnelor.reglas.ofe.ValidacionesOfe;
import net.selnelor.sithinlet.SiThinlet;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceOferta;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

public class DelTrasladoOferta implements InterfaceAcciones, InterfaceOferta
{
    SiThinlet m_sithinlet = null;
    /**
     * Working copy of the offer; after a successful transfer it is replaced by the offer the
     * service returns.
     */
    InfoOfe m_infoOfe = null;
    /**
     * Holds whether the offer's managing entity matches the user's, as decided by
     * ValidacionesOfe.comparaCodigoEntiGesUsuario. It is set in cargaValoresDefecto and after a
     * transfer, and opPanel reads it.
     */
    Boolean m_entGesCoincide = null;

    public DelTrasladoOferta(SiThinlet st)
    {
        m_sithinlet = st;
    }

    public void consultar()
    {
        // Nothing is checked or sent when validaCaducados fails for the panel.
        if (!m_sithinlet.validaCaducados("ofetrasambaut"))
        {
            return;
        }

        InfoProceso ip = new InfoProceso("OFE", "TRASLADO_AUTONOMICO", null, 
                "trasladoOferta",m_sithinlet.getTablasValores());
        Map hDatosPantalla = new HashMap();

        if (estaCompleto("ofetrasambaut"))
        {
            // A request is sent only when the destination code on screen differs from the offer's
            // current managing entity. Choosing the same entity adds EROFE0145 to the errors
            // instead.
            if (!m_sithinlet.recupera("CAM_COD_OFE_ENT_GES_GES_DES").equals(
                    m_infoOfe.get("CAM_OFE_COD_ENT_GES_GES")))
            {
                // Si la entidad destino no dispone de la bolsa de centro informada, damos la opción de eliminar la bolsa de centro o cambiar de entidad
                if (!disponeBolsaCentro())
                {
                	// A false answer clears the destination field and ends without sending
                	// anything. A true answer removes the centre pool code and value from the
                	// offer, so the transfer goes ahead without the pool.
                	if(!m_sithinlet.abrirDialogoConfirmacion(m_sithinlet.getEtiquetaPanel("ofetrasambaut", "TXT_CABECERA_MENSAJE_CONFLICTO_BOL_CEN"),
				            m_sithinlet.getEtiquetaPanel("ofetrasambaut", "TXT_MENSAJE_CONFIRMACION_BOL_CEN"),
				            m_sithinlet.getEtiquetaPanel("ofetrasambaut", "TXT_BOTON_ELIMINAR_BOLSA"),
				            m_sithinlet.getEtiquetaPanel("ofetrasambaut", "TXT_BOTON_CAMBIAR_ENTIDAD"), null))
				    {
                		m_sithinlet.limpiar("CAM_COD_OFE_ENT_GES_GES_DES");
                		return;
				    }
                	else
                	{
            			m_infoOfe.put("CAM_OFE_BCE_COD", null);
            			m_infoOfe.put("CAM_OFE_BCE", null);
                	}
                }

                // Gives the offer the value tables before it travels in the request.
                m_infoOfe.setInterfaceTV(m_sithinlet.getTablasValores());
                
                // ponemos la nueva ETG en el infoOfe para que se trabaje con ella
                String codigoETGBackup=(String)m_sithinlet.recupera("CAM_OFE_COD_ENT_GES_GES");
                // The backup code is read from the panel field. It is written back into m_infoOfe
                // if the reply has errors or handling it throws, so a failed transfer does not
                // leave the destination code in the working offer.
                m_infoOfe.put("CAM_OFE_COD_ENT_GES_GES", m_sithinlet.recupera("CAM_COD_OFE_ENT_GES_GES_DES"));

                hDatosPantalla.put("infoOfe", m_infoOfe);
                ip.addDatos(hDatosPantalla);

                // The reply replaces ip, and the reply's error map chooses between the success
                // branch and the restore branch.
                ip = (InfoProceso) m_sithinlet.procesarPeticion(ip, "Intermediacion");

                try
                {
                    if (ip.getMapaMsgErrores().isEmpty())
                    {
                        HashMap hDatosConsulta = (HashMap) ip.getDatos(0);
                        // The returned offer replaces the working copy, so the entity check and
                        // the redrawn panel use the service's data.
                        m_infoOfe = (InfoOfe) hDatosConsulta.get("infoOfe");
                        
                        if (ValidacionesOfe.comparaCodigoEntiGesUsuario(
            		    		(String)m_infoOfe.get("CAM_OFE_COD_ENT_GES_GES")))
            		    {
            		    	m_entGesCoincide = new Boolean(true);
            		    }
            		    else
            		    {
            		    	m_entGesCoincide = new Boolean(false);
            		    }

                        m_sithinlet.rellenaPanel("ofetrasambaut", m_infoOfe);
                        // Runs after m_entGesCoincide is set, because opPanel reads it.
                        opPanel();
                    }
                    else
                    {
                        // Restauramos el codigo de la ETG
                        m_infoOfe.put("CAM_OFE_COD_ENT_GES_GES", codigoETGBackup);
                        
                        // Mostrar mensaje de error
                        if (m_sithinlet.verBotonErrores("btn_ERRORES", ip))
                        {
                            m_sithinlet.verMsjError();
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Restauramos el codigo de la ETG
                    m_infoOfe.put("CAM_OFE_COD_ENT_GES_GES", codigoETGBackup);
                }
            }
            else
            {
                ip.getMapaMsgErrores().addError(
                        "CAM_COD_OFE_ENT_GES_GES_DES", "EROFE0145");

                // Mostrar mensaje de error
                if (m_sithinlet.verBotonErrores("btn_ERRORES", ip))
                {
                    m_sithinlet.verMsjError();
                }
            }
        }
    }

    public void cancelar()
    {
        // The identification delegate is created on first use and stored in the shared
        // misDelegados map, so every later lookup by that key gets the same instance.
        if ((DelTrasladoOfertaIden) m_sithinlet.misDelegados
                .get("DelTrasladoOfertaIden") == null)
        {
            m_sithinlet.misDelegados.put("DelTrasladoOfertaIden",
                    new DelTrasladoOfertaIden(m_sithinlet));
        }

        ((DelTrasladoOfertaIden) m_sithinlet.misDelegados
                .get("DelTrasladoOfertaIden")).iniciaProceso();
    }

    public void limpiar()
    {
        // Rebuilds the screen from the current working offer, which iniciaProceso copies into a
        // new InfoOfe.
        iniciaProceso(m_infoOfe);
    }

    public void iniciaProceso(InfoOfe infoOfe)
    {
        // Works on a new InfoOfe filled from the received offer rather than on the caller's
        // object.
        m_infoOfe = new InfoOfe();
        m_infoOfe.putAll(infoOfe);

        m_sithinlet.formatearPantalla(this.getNombrePanelPrincipal());
        cargaValoresDefecto(m_sithinlet, m_infoOfe);
        m_sithinlet.rellenaPanel(this.getNombrePanelPrincipal(), m_infoOfe);

        // Oferta con errores
        InfoProceso iip = new InfoProceso(m_sithinlet.getTablasValores());

        // The panel is already filled at this point. Failing offers are still sent to the
        // identification delegate, together with every collected error.
        if (!validaOfertaTrasladada(m_infoOfe, iip))
        {
            if ((DelTrasladoOfertaIden) m_sithinlet.misDelegados
                    .get("DelTrasladoOfertaIden") == null)
            {
                m_sithinlet.misDelegados.put("DelTrasladoOfertaIden",
                        new DelTrasladoOfertaIden(m_sithinlet));
            }

            ((DelTrasladoOfertaIden) m_sithinlet.misDelegados
                    .get("DelTrasladoOfertaIden")).iniciaProceso(m_infoOfe, iip);
        }

        if (!m_sithinlet.validaCaducados("ofetrasambaut", false))
        {
            return;
        }
    }

    public static Map getPaneles()
    {
        Map toReturn = new HashMap();
        // Maps the panel name used throughout this delegate to its layout path.
        toReturn.put("ofetrasambaut", "ofe/ofetrasambaut");
        return toReturn;
    }
    
    public static Map getDialogos()
    {
    	Map toReturn = new HashMap();
        // Registers the dialog that itinerancia opens.
        toReturn.put("dlgofeiti", "ofe/dialogos/dlgofeiti");
        return toReturn;
    }
    
    public void itinerancia()
    {
    	insertarInfoTabla("dlgofeiti");
    }
    
    public void insertarInfoTabla(String nombreDialogo)
    {
    	// The dialog is opened first, and then setValoresDlg fills its components from m_infoOfe.
    	m_sithinlet.abrirDialogo(nombreDialogo);
		setValoresDlg(nombreDialogo);
    }
    
    public void cierraDialogo(String dialogo)
    {
    	m_sithinlet.cerrarDialogo(dialogo);
    }
    
    /**
     * Rellena los datos en los componentes del dialogo correspondiente
     * @param nombreDialogo
     */
    protected void setValoresDlg(String nombreDialogo)
    {
		// Only dlgofeiti gets data; any other dialog name leaves its components unchanged.
		if (nombreDialogo.equals("dlgofeiti"))
		{
			m_sithinlet.rellena("AGR_OFE_DAT_UBI_ITI", m_infoOfe.get("AGR_OFE_DAT_UBI_ITI"));
		}
    }

    protected String getNombrePanelPrincipal()
    {
        return "ofetrasambaut";
    }

    protected void cargaValoresDefecto(SiThinlet sithinlet,
            InfoOfe oInfoOferta)
    {
        // Any exception while loading defaults, such as a failed String cast, becomes error
        // EROFE0005 on the errors button and is not passed on.
        try
        {
            sithinlet.rellenaInput("CAM_OFE_NUM_PUE_GES", (String) oInfoOferta
                    .get("CAM_OFE_NUM_PUE_GES"));

            // Valor por defecto del número de candidatos = 0
            if (oInfoOferta.get("CAM_OFE_NUM_CAN_CON") == null)
            {
                // Shows 0 candidates only when the offer has no value for this field.
                sithinlet.rellenaInput("CAM_OFE_NUM_CAN_CON", "0");
            }

            // Rellenamos las titulaciones
            ValidaFormacionOfe.rellenaTitulaciones(sithinlet, oInfoOferta);
            
            ValidacionesOfe.mostrarDatosUbicacion((String) oInfoOferta.get("CAM_OFE_AMB_UBI"), sithinlet);
            
		    if (ValidacionesOfe.comparaCodigoEntiGesUsuario(
		    		(String)oInfoOferta.get("CAM_OFE_COD_ENT_GES_GES")))
		    {
			    // The managing-entity group is hidden when the user's entity manages the offer.
			    // opPanel shows it again only when the entities differ.
			    sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES");
			    m_entGesCoincide = new Boolean(true);
		    }
		    else
		    {
		    	m_entGesCoincide = new Boolean(false);
		    }
        }
        catch (Exception ex)
        {
            InfoProceso iip = new InfoProceso(sithinlet.getTablasValores());
            iip.getMapaMsgErrores().addError("EROFE0005");

            // Mostrar mensaje de error
            if (sithinlet.verBotonErrores("btn_ERRORES", iip))
            {
                sithinlet.verMsjError();
            }
        }
    }

    protected void setEstadoComponentes(SiThinlet st)
    {
        st.desactivar("CAM_OFE_COD_SIT_OFE_NUE");
        st.desactivar("CAM_OFE_MOT_CON");
        st.limpiar("CAM_OFE_COD_SIT_OFE_NUE");
        st.limpiar("CAM_OFE_MOT_CON");
    }

    protected boolean validaOfertaTrasladada(InfoOfe oInfoOfeDatos,InterfaceInfoProceso iip)
    {
        // Every failing restriction is added to iip rather than stopping at the first one, so
        // EROFE0075, EROFE0103 and EROFE0128 can all be reported together. The result is false if
        // any restriction failed.
        boolean isOK = true;

        // Tiene activo el proceso de búsqueda de candidatos
        if (oInfoOfeDatos.isProcesoBusquedaCandidatos())
        {
            iip.getMapaMsgErrores().addError("EROFE0075");
            isOK = false;
        }
        //restricción por tipo de oferta
        String tipoEures = (String) oInfoOfeDatos.get("CAM_OFE_TIP_OFE_EUR");
        String tipoOferta = (String) oInfoOfeDatos.get("CAM_OFE_TIP_OFE");

        // An offer of type X whose Eures type is R is refused. CAM_OFE_TIP_OFE must be present,
        // while a missing Eures type just fails the test.
        if (tipoOferta.equals("X") && "R".equals(tipoEures))
        {
            iip.getMapaMsgErrores().addError("EROFE0103");
            isOK = false;
        }
        //Restriccion si tiene gestion compartida
        List errores = (List) oInfoOfeDatos.get("ERRORES");
        if (errores != null && errores.size() > 0)
        {
       		for (int i = 0; i < errores.size(); i ++)
	        {
       			// Shared management is found by comparing each entry of the offer's ERRORES list
       			// with a fixed text, and addError is called for every match.
       			if ("LA OFERTA TIENE GESTION COMPARTIDA".equals(errores.get(i)))
	   	    	{
       				iip.getMapaMsgErrores().addError("EROFE0128");
       				isOK = false;
	   	    	}
            }
   	    }
	    
       	return isOK;
    }

    protected boolean estaCompleto(String panel)
    {
        // An incomplete panel shows the message from getMensajeCompleto in a popup, and consultar
        // stops.
        if (!m_sithinlet.estaCompleto(panel))
        {
            String mensajesCompleto = m_sithinlet.getMensajeCompleto();
            m_sithinlet.verMsjEmergente(mensajesCompleto);
            return false;
        }

        return true;
    }

    protected void opPanel()
    {
        // Puts the panel into its post-transfer state: the three original buttons are swapped for
        // btn1_Aceptar and the destination group is hidden.
        m_sithinlet.ocultarComp("btn_Aceptar");
        m_sithinlet.ocultarComp("btn_Limpiar");
        m_sithinlet.ocultarComp("btn_Cancelar");

        m_sithinlet.mostrarComp("btn1_Aceptar");
        
        m_sithinlet.ocultarComp("fic_AGR_OFE_DAT_ENT_GES_GES_DES");
        if(!m_entGesCoincide)
        {
        	m_sithinlet.mostrarComp("fic_AGR_OFE_DAT_ENT_GES_GES");
        }
    }
    
    /**
     * Comprobar que la entidad destino dispone de la bolsa de centro que ya estaba informada en la oferta
     * 
     * @return true si no hay bolsa de centro informada o si la entidad destino la contiene
     */
    private boolean disponeBolsaCentro()
    {
        // Returns true without a request when the offer has no centre pool code, whether it is
        // null or empty.
        boolean retorno = false;

        String strBolsaCentro = null;
        String strETG_ID_Destino = null;
        String strETG_COD_Destino = null;

        strBolsaCentro = (String) m_infoOfe.get("CAM_OFE_BCE_COD");

        if (strBolsaCentro != null && !strBolsaCentro.equals(""))
        {

            HashMap hshBolsaCentro = new HashMap();
            InfoProceso tmpIp = new InfoProceso("OFE", "TRASLADO_AUTONOMICO", null, 
            		"CMD_OBTENER_ENTIDADES_JERARQUIA",m_sithinlet.getTablasValores());
            HashMap datos = new HashMap();

            strETG_COD_Destino = (String) m_sithinlet.recupera("CAM_COD_OFE_ENT_GES_GES_DES");
            // The destination code is converted to its entity id through the ENTIGESTIN value
            // table, and that id is what the hierarchy request receives.
            strETG_ID_Destino = m_sithinlet.getTablasValores().getElemento("ENTIGESTIN", strETG_COD_Destino, "");

            datos.put("ETG_ID", strETG_ID_Destino);
            datos.put("TipoRelacion", "2");

            tmpIp.addDatos(datos);
            tmpIp = (InfoProceso) m_sithinlet.procesarPeticion(tmpIp, "Intermediacion");

            datos = new HashMap();
            datos = (HashMap) tmpIp.getDatos(0);

            hshBolsaCentro = (HashMap) datos.get("Entidades");

            // The pool counts as available only when its code is a key of the returned Entidades
            // map. A missing or empty map counts as not available, which leads consultar to show
            // the conflict dialog.
            if (hshBolsaCentro != null && !hshBolsaCentro.isEmpty())
            {
                if (hshBolsaCentro.containsKey(strBolsaCentro))
                {
                    retorno = true;
                }
                else
                {
                    retorno = false;
                }
            }
            else
            {
                retorno = false;
            }

            return retorno;
        }
        else
        {
            return true;
        }
    }
    
}
