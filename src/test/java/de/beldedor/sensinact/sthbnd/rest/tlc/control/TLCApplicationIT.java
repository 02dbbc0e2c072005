/*
 * Integration test that registers a whiteboard resource into the Jakarta REST application selected
 * by applicationId=tlc, waits until it is served, then checks how Optional entities come back: a
 * present value as the plain body, an empty one as 204, and null with the requested status.
 */
package de.beldedor.sensinact.sthbnd.rest.tlc.control;

import static org.junit.Assert.assertEquals;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

public class TLCApplicationIT {

	@Path("t")
	public static class Resource {

		@GET
		@Path("{s}/{v}")
		public Response get(@PathParam("s") int s, @PathParam("v") String v) {
			// The second path segment picks the entity, so "none" gives null, "empty" an empty
			// Optional, and any other text is wrapped as the value.
			Object entity = switch (v) {
				case "none" -> null;
				case "empty" -> Optional.empty();
				default -> Optional.of(v);
			};
			return Response.status(s).entity(entity).build();
		}
	}

	private HttpResponse<String> get(String v) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8080/tlc/t/" + v)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	@Test
	public void optionalsUnderTlc() throws Exception {
		FrameworkUtil.getBundle(getClass()).getBundleContext().registerService(Resource.class, new Resource(),
				FrameworkUtil.asDictionary(Map.of("osgi.jakartars.resource", true, "osgi.jakartars.application.select", "(applicationId=tlc)")));
		HttpResponse<String> response = null;
		// Polls up to 100 times at 100 ms, about ten seconds, because the registration is served
		// asynchronously.
		for (int i = 0; i < 100 && (response == null || response.statusCode() != 202); i++) {
			Thread.sleep(100);
			try {
				response = get("202/green");
			} catch (IOException e) {
				// not served yet
			}
		}
		assertEquals(202, response.statusCode());
		assertEquals("green", response.body());
		// The resource asks for 200, but an empty Optional is expected as 204 No Content.
		assertEquals(204, get("200/empty").statusCode());
		assertEquals(404, get("404/none").statusCode());
	}
}
