package org.pelvizo.coeus.sys.framework.workflow;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Reads workflow document headers: see schema.sql.
 */
@Repository
public class KewDocHeaderDao {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Ids ordered by id. A null limit means no limit, and a null skip skips none.
     */
    public List<String> getAllDocumentIds(Integer limit, Integer skip) {
        // PostgreSQL reads LIMIT NULL as no limit and OFFSET NULL as zero. For example, limit 10
        // and skip 20 give the 21st to 30th ids.
        return jdbcTemplate.queryForList("SELECT document_id FROM document_header ORDER BY document_id LIMIT ? OFFSET ?",
                String.class, limit, skip);
    }

    /**
     * Ids of the documents created after startDate, oldest first. A null startDate sets no lower bound.
     */
    public List<String> getAllDocumentIdsAfterStartDate(Date startDate) {
        // The cast gives the first parameter a type, which a bare "? IS NULL" would leave untyped.
        // startDate fills both placeholders, and '>' leaves out documents created exactly at it.
        return jdbcTemplate.queryForList("SELECT document_id FROM document_header WHERE CAST(? AS TIMESTAMP) IS NULL OR create_date > ? "
                + "ORDER BY create_date, document_id", String.class, startDate, startDate);
    }

    /**
     * Ids of the other documents that share docId's application document id.
     */
    public List<String> getAllNonActiveDocumentIds(String docId) {
        // docId itself is excluded. An unknown docId, or one whose application document id is
        // null, matches nothing, because NULL never equals NULL.
        return jdbcTemplate.queryForList("SELECT other.document_id FROM document_header doc JOIN document_header other "
                + "ON other.application_document_id = doc.application_document_id AND other.document_id <> doc.document_id "
                + "WHERE doc.document_id = ? ORDER BY other.document_id", String.class, docId);
    }

    /**
     * @return the document's header row by column name, or null when there is no such document
     */
    public Map<String, Object> getDocumentHeader(String docId) {
        // The columns become the fields of the indexed source, so a new column is indexed too.
        // Only the first row is used.
        return jdbcTemplate.queryForList("SELECT * FROM document_header WHERE document_id = ?", docId).stream().findFirst().orElse(null);
    }
}
