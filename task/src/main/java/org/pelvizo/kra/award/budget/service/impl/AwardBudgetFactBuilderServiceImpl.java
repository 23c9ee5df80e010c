/*
 * Implements KcKrmsFactBuilderService with no methods of its own; the DocumentService given to the
 * setter is kept in a single field.
 */
package org.pelvizo.kra.award.budget.service.impl;

import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;
import org.pelvizo.rice.krad.service.DocumentService;

public class AwardBudgetFactBuilderServiceImpl implements KcKrmsFactBuilderService {

    private DocumentService documentService;

    public void setDocumentService(DocumentService documentService) {
        this.documentService = documentService;
    }
}
