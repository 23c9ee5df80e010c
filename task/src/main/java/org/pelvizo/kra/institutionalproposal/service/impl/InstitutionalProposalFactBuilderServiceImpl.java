/*
 * Implements KcKrmsFactBuilderService with no methods of its own; the DocumentService passed to
 * the setter is simply kept in one field.
 */
package org.pelvizo.kra.institutionalproposal.service.impl;

import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;
import org.pelvizo.rice.krad.service.DocumentService;

public class InstitutionalProposalFactBuilderServiceImpl implements KcKrmsFactBuilderService {

    private DocumentService documentService;

    public void setDocumentService(DocumentService documentService) {
        this.documentService = documentService;
    }
}
