/*
 * Empty KcKrmsFactBuilderService implementation which, unlike several others, takes no
 * DocumentService.
 */
package org.pelvizo.coeus.propdev.impl.budget;

import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;

public class PropDevBudgetFactBuilderServiceImpl implements KcKrmsFactBuilderService {
}
