package com.ralnoro.workflow;

import java.io.File;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

/**
 * The program's Spring context, loaded as web.xml has the container load it: its context-params on a servlet
 * context over src/main/webapp, then Spring's ContextLoader. Loaded once for all tests, since
 * WorkflowServiceUtil keeps the services it hands out in static fields.
 */
public final class ProgramContext {

    /**
     * Set once by get(); the synchronized method guards it.
     */
    private static WebApplicationContext context;

    private ProgramContext() {
    }

    public static synchronized WebApplicationContext get() throws Exception {
        if (null == context) {
            // Relative paths resolve against the working directory, so the tests must run from the
            // project root.
            MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
            Element webApp = new SAXBuilder().build(new File("src/main/webapp/WEB-INF/web.xml")).getRootElement();
            Namespace ns = webApp.getNamespace();
            // web.xml's elements are in its root's namespace; without ns, getChildren finds none.
            // JDOM returns a raw list, hence the cast.
            for (Object o : webApp.getChildren("context-param", ns)) {
                Element param = (Element) o;
                servletContext.addInitParameter(param.getChildTextTrim("param-name", ns), param.getChildTextTrim("param-value", ns));
            }
            // No container closes this context, so the shutdown hook closes it when the JVM exits.
            context = new ContextLoader().initWebApplicationContext(servletContext);
            ((ConfigurableApplicationContext) context).registerShutdownHook();
        }
        return context;
    }
}
