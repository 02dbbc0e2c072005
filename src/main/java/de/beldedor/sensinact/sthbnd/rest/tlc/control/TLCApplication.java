/*
 * Publishes the TLC Jakarta REST application as an OSGi whiteboard service rooted at /tlc,
 * carrying extra selectable service properties.
 */
package de.beldedor.sensinact.sthbnd.rest.tlc.control;

import jakarta.ws.rs.core.Application;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsApplicationBase;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsName;

@Component(service = Application.class, property = { "applicationId=tlc", "emf=true" })
@JakartarsApplicationBase("/tlc")
@JakartarsName("TLC Application")
public class TLCApplication extends Application {

	// Declarative Services instantiates the component through this public no-argument constructor.
	public TLCApplication() {
	}

}
