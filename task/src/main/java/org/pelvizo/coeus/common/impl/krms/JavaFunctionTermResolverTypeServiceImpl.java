/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService.
 */
package org.pelvizo.coeus.common.impl.krms;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class JavaFunctionTermResolverTypeServiceImpl implements TermResolverTypeService {
}
