-- Workflow document headers, read by KewDocHeaderDao. The versions of one record share an
-- application document id.
CREATE TABLE IF NOT EXISTS document_header (
    document_id TEXT PRIMARY KEY,
    document_type_name TEXT,
    title TEXT,
    status_code TEXT,
    application_document_id TEXT,
    create_date TIMESTAMP
);
