/*
 * Empty KcKrmsFactBuilderService implementation which, unlike several others, takes no
 * DocumentService.
 */
package org.pelvizo.coeus.propdev.impl.krms;

import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;

public class ProposalDevelopmentFactBuilderServiceImpl implements KcKrmsFactBuilderService {
}
