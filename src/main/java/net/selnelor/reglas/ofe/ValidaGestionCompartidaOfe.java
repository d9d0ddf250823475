package net.selnelor.reglas.ofe;

import net.obj.InfoError;
import net.obj.InfoOfe;
import net.util.Debug;
import net.util.SicasException;

/**
 * Rules for allowing shared management of an offer.
 */
public class ValidaGestionCompartidaOfe {

	/**
	 * Devuelve true si la oferta especificada es correcta para autorizar compartir gestión:
	 * - Situación de la oferta 03, 04 o 05
	 * - Tipo de oferta "A", "M", "C", "P", "B" o "Q"
	 * - Oferta de la CA o delegada desde la CA
	 * @param oInfoError
	 * @param oInfoOfe
	 * @return true si la oferta es válida
	 * @throws SicasException
	 */
	public static boolean validaCompartirGestion(InfoError oInfoError, InfoOfe oInfoOfe) throws SicasException { 		
 		boolean isOK = true;
 		String sSituacionOferta = new String();
 		String sTipoOferta = new String();
 		  		
    	try{
    		sSituacionOferta = (String) oInfoOfe.get("CAM_OFE_COD_SIT_OFE");
    		sTipoOferta = (String) oInfoOfe.get("CAM_OFE_TIP_OFE");    		
    		
    		// The situation is checked first; if it is invalid, the method returns false before
    		// checking the type or ownership.
    		if (!validaCompartirGestionSitOfe(oInfoError, sSituacionOferta))
    			return false;
    		
    		// Uses &= so that both the type error and the ownership error can be recorded in one
    		// call.
    		isOK &= validaCompartirGestionTipoOfe(oInfoError, sTipoOferta);
    		
    		isOK &= validaCompartirGestionEstadoOfe(oInfoError, oInfoOfe);    		
    		    	    		
    	}catch (Exception e){
    		if (Debug.isErrorEnabled())
    			Debug.error("Excepción capturada en ValidaFormacionOfe.validaCompartirGestion()");
    		    		
    		// Every exception, including one for a null situation or type, is rethrown as
    		// SicasException with only the message.
    		throw new SicasException(e.getMessage());
    	}
        return isOK;
	}
	
	/**
	 * Comprueba que el tipo de oferta permita compartir gestión.
	 * @param oInfoError
	 * @param sTipoOferta
	 * @return true si el tipo es válido
	 * @throws Exception si el tipo de oferta es nulo
	 */
	public static boolean validaCompartirGestionTipoOfe(InfoError oInfoError, String sTipoOferta) throws Exception {
       
		try {
			
        	// A null type is a failure, not a validation error; it throws to the caller.
        	if (sTipoOferta == null) { 
        		if (Debug.isErrorEnabled())
        			Debug.error("Excepción capturada en validaCompartirGestionTipoOfe()");
        		
        		throw new Exception();
        	}
            
            if ("A".equals(sTipoOferta)
            	|| "M".equals(sTipoOferta)
            	|| "C".equals(sTipoOferta)
            	|| "P".equals(sTipoOferta)
            	|| "B".equals(sTipoOferta)
            	|| "Q".equals(sTipoOferta) 
            	)
            	return true;
            else{
            	oInfoError.addError("CAM_OFE_TIP_OFE", "EROFE0064");
            	return false;
            }
            
		} catch (Exception e) {
            if (Debug.isErrorEnabled())
            	Debug.error("Execption en ValidaFormacionOfe.validaCompartirGestionTipoOfe ", e);
            
        	throw e;            
        }
     }
	
	/**
	 * Comprueba que la situación de la oferta permita compartir gestión.
	 * @param oInfoError
	 * @param sSituacionOferta
	 * @return true si la situación es válida
	 * @throws Exception si la situación es nula
	 */
	public static boolean validaCompartirGestionSitOfe(InfoError oInfoError, String sSituacionOferta) throws Exception {
       
		try {
			
        	// A null situation throws instead of adding EROFE0063.
        	if (sSituacionOferta == null) { 
        		if (Debug.isErrorEnabled())
        			Debug.error("Excepción capturada en validaCompartirGestionSitOfe()");
        		
        		throw new Exception();
        	}
            
            if ("03".equals(sSituacionOferta)
            	|| "04".equals(sSituacionOferta)            	
            	|| "05".equals(sSituacionOferta)            	
            	)
            {            	
            	return true;
            }
            else{
            	oInfoError.addError("CAM_OFE_COD_SIT_OFE", "EROFE0063");
            	return false;
            }
            
		} catch (Exception e) {
            if (Debug.isErrorEnabled())
            	Debug.error("Execption en ValidaFormacionOfe.validaCompartirGestionSitOfe ", e);
            
        	throw e;            
        }
     }
		
	
	/**
	 * Comprueba que la oferta sea de la CA o esté delegada desde la CA.
	 * @param oInfoError
	 * @param oInfoOfe
	 * @return true si el estado es válido
	 */
	public static boolean validaCompartirGestionEstadoOfe(InfoError oInfoError, InfoOfe oInfoOfe) {
        
		// Valid only when the offer belongs to the CA or is delegated from it.
		if (!oInfoOfe.isOfertaDeCA() && !oInfoOfe.isDelegadaDesdeCA()) {
			// Solo se informa el error si está delegada a otra CA
			if(oInfoOfe.isDelegadaAOtraCA())
				oInfoError.addError("CAM_OFE_EST_OFE", "EROFE0061");
			// Returns false even when no error is added, which happens when the offer is not
			// delegated to another CA.
			return false;
		}
		return true;
	}		
}
