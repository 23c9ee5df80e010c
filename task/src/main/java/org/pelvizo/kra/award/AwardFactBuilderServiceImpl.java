/*
 * Implements KcKrmsFactBuilderService with no methods of its own; a DocumentService arrives
 * through the setter and is kept in one field.
 */
package org.pelvizo.kra.award;

import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;
import org.pelvizo.rice.krad.service.DocumentService;

public class AwardFactBuilderServiceImpl implements KcKrmsFactBuilderService {

    private DocumentService documentService;

    public void setDocumentService(DocumentService documentService) {
        this.documentService = documentService;
    }
}
