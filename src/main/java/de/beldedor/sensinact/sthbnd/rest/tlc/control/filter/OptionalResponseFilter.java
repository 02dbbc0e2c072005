/*
 * Rewrites outgoing JAX-RS responses of whiteboard applications so resources may return Optional
 * values. A present Optional is replaced by its content, while an empty Optional or a null entity
 * is cleared and a 200 status becomes 204.
 */
package de.beldedor.sensinact.sthbnd.rest.tlc.control.filter;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;

import java.io.IOException;
import java.util.Optional;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.propertytypes.ServiceRanking;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsApplicationSelect;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsExtension;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsName;
import org.osgi.service.jakartars.whiteboard.propertytypes.JakartarsWhiteboardTarget;

@Component
@JakartarsExtension
@JakartarsName("OptionalResponse Handler")
@ServiceRanking(Integer.MIN_VALUE)
@JakartarsWhiteboardTarget("(!(optional.handler = false))")
@JakartarsApplicationSelect("(!(optional.handler = false))")
public class OptionalResponseFilter implements ContainerResponseFilter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void filter(ContainerRequestContext requestContext, ContainerResponseContext response) throws IOException {
		Object entity = response.getEntity();
		// Unwrap present Optionals; map null or empty Optionals on 200 OK to 204 No Content
		if (entity instanceof Optional && ((Optional) entity).isPresent()) {
			response.setEntity(((Optional) entity).get());
		} else if (entity == null || isNonPresentOptionalValue(entity)) {
			// Only plain 200 is rewritten: a 404 with a null entity keeps its status, e.g. 404
			// stays 404.
			if (response.getStatus() == 200)
				response.setStatus(204);
			// Also replaces Optional.empty() with null so no message body writer is asked to
			// serialise an Optional.
			response.setEntity(null);
		}
	}

	@SuppressWarnings("rawtypes")
	private boolean isNonPresentOptionalValue(Object entity) {
		return entity instanceof Optional && !((Optional) entity).isPresent();
	}
}
