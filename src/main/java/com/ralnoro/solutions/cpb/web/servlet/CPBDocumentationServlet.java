/*
 * Maps the docType request parameter to a documentation type and forwards the request to the
 * matching JSP page. The CPB3 components and functions pages also receive the runtime content id
 * as an rgfContentId query parameter. POST requests are handled the same way as GET.
 */
package com.ralnoro.solutions.cpb.web.servlet;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class CPBDocumentationServlet.
 */
public class CPBDocumentationServlet extends HttpServlet {
	private static final long			serialVersionUID	= 1L;

	public static final String			PARAM_DOC_TYPE		= "docType";

	public static enum CPBDocumentationType {
		COMPONENTS, FUNCTIONS, DIRECTIVES, GENERATOR, PROPERTIES, FUNCTIONS_CPB3, COMPONENTS_CPB3, GENERATOR_CPB3;

		public static CPBDocumentationType getById(String id) {
			return CPBDocumentationType.valueOf(id);
		}
	}

	protected void doGet(
		HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {

		String docTypeId = request.getParameter(PARAM_DOC_TYPE);
		// valueOf is case-sensitive: a missing parameter throws NullPointerException and an
		// unknown name throws IllegalArgumentException.
		CPBDocumentationType docType = CPBDocumentationType.valueOf(docTypeId);
		String contentId = CPBServiceLocator.getCPBRuntimeService().getContentId();
		
		String path;
		switch (docType) {
			case COMPONENTS_CPB3:
				path =  "/docs/Components_CPB3.jsp?rgfContentId=" + contentId;
				break;

			case FUNCTIONS_CPB3:
				path = "/docs/Functions_CPB3.jsp?rgfContentId=" + contentId;
				break;

			case DIRECTIVES:
				path = "/docs/Directives.jsp";
				break;

			case PROPERTIES:
				path = "/docs/Properties.jsp";
				break;

			case GENERATOR_CPB3:
				path = "/docs/DocumentationPropertiesGenerator_CPB3.jsp";
				break;

			// COMPONENTS, FUNCTIONS and GENERATOR reach this branch and return without forwarding
			// or writing anything.
			default:
				return;
		}

		// The encoding is set before the forward, so the JSP's output is written as UTF-8.
		response.setCharacterEncoding("UTF-8");

		request.getRequestDispatcher(path).forward(request, response);
	}

	protected void doPost(
		HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
