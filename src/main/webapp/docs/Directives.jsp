<%-- Directives (CPBDocumentationServlet, docType=DIRECTIVES): the code knows of directives only through the
     runtime service's directive service. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.ralnoro.solutions.cpb.services.CPBServiceLocator,
            com.ralnoro.svcs.directives.client.DirectiveServiceInterface" %>
<% DirectiveServiceInterface directiveService = CPBServiceLocator.getCPBRuntimeService().getDirectiveService(); %>
<!DOCTYPE html>
<html>
<head><title>Directives</title></head>
<body>
<h1>Directives</h1>
<% if (directiveService == null) { %>
<p>The runtime service has no directive service, so no directives are defined.</p>
<% } else { %>
<p>Directive service: <%= directiveService.getClass().getName() %></p>
<% } %>
</body>
</html>
