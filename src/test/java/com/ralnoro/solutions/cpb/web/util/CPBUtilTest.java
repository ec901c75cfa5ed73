/*
 * Renders CPBUtil's field indicators into a mock JSP page context and compares the HTML written to
 * the response. It also checks the element id that a UI definition type gives a field, and the
 * LayoutDirection chosen for Arabic and US requests.
 */
package com.ralnoro.solutions.cpb.web.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralnoro.solutions.cpb.TestRuntimeService;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;
import com.ralnoro.solutions.cpb.runtime.GeneralPageUIDefinitionType;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/** The JSP helpers' indicators and element ids, and the layout direction of a request. */
class CPBUtilTest {

    private final CPBRuntimeServiceImpl service = TestRuntimeService.get();

    /**
     * The context path /app shows up as the image source prefix. The page writer is flushed so
     * that buffered output reaches the response before it is read, and the third flag passed is
     * always false here.
     */
    private static String fieldIndicators(boolean required, boolean error) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setContextPath("/app");
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);
        CPBUtil.writeFieldIndicators("NAME", required, false, error, Locale.US, pageContext);
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    @Test
    void fieldIndicatorsShowRequiredAndErrorAndIdsArePrefixed() throws Exception {
        // With required and error both true, the error image comes first, then the visible
        // asterisk span. With both false there is no image, and the span is still written but
        // hidden by display: none.
        assertEquals("<img src=\"/app/images/cpb/errorsmall.gif\" /><span id=\"NAME_reqInd\" class=\"reqInd\">*</span>",
                fieldIndicators(true, true));
        assertEquals("<span id=\"NAME_reqInd\" class=\"reqInd\" style=\"display: none\">*</span>",
                fieldIndicators(false, false));
        // The id joins the type name, GeneralPage, to the field name with an underscore.
        assertEquals("GeneralPage_NAME", CPBUtil.getContainingElementId("NAME",
                service.getUIDefinitionType(GeneralPageUIDefinitionType.NAME)));
    }

    @Test
    void layoutDirectionOfARequestFollowsItsLocale() {
        // Only the preferred locale is set. ar_EG must give RTL and Locale.US must give LTR.
        MockHttpServletRequest arabic = new MockHttpServletRequest();
        arabic.addPreferredLocale(new Locale("ar", "EG"));
        assertEquals(LayoutDirection.RTL, LayoutDirection.getLayoutDirection(arabic));
        MockHttpServletRequest english = new MockHttpServletRequest();
        english.addPreferredLocale(Locale.US);
        assertEquals(LayoutDirection.LTR, LayoutDirection.getLayoutDirection(english));
    }
}
