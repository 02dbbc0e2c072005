/**
 * Open module declaring the TLC REST bundle's dependencies on the service API, REST model, Jakarta
 * REST, OSGi and EMF.
 */
open module de.beldedor.sensinact.rest.tlc.control {
	
	requires java.base;
	
	requires de.beldedor.sensinact.tlc.control.service.api;
	
	requires de.beldedor.sensinact.rest.tlc.control.model;
	
	requires jakarta.ws.rs;
	
	requires org.osgi.framework;
	requires org.osgi.service.jakartars;
	
	requires org.eclipse.emf.common;
	requires org.gecko.emf.util.annotations;
}
