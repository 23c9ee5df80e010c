package co.pelvizo.coeus.task.tasks;

import co.pelvizo.coeus.task.util.CommandLineArgsHolder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.pelvizo.coeus.elasticsearch.ElasticsearchIndexService;
import org.pelvizo.coeus.sys.framework.workflow.KewDocHeaderDao;
import org.pelvizo.rice.coreservice.framework.parameter.ParameterService;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Elasticsearch batch task for workflow documents.
 * Supports two modes of operation.
 *      - (default, no arguments)   Index all available documents, in bulk.
 *                                  (--limit INT) and (--skip INT) restrict which document IDs are read.
 *      - --docId ####              Index the given document ID into Elasticsearch.  Multiple instances of Doc ID (--docId 111 --docId 222...etc) can be provided.
 */
@Component(value = "elasticsearchTask")
public class ElasticsearchTask extends AsyncTask implements InitializingBean {
    private static final Logger LOG = LogManager.getLogger(ElasticsearchTask.class);
    private static final String ARG_DOC_ID = "docId";
    private static final String ARG_LIMIT = "limit";
    private static final String ARG_SKIP = "skip";
    private static final String ARG_IS_NEW_INDEX = "isNewIndex";
    private static final String INTEGER_ARGUMENT_ERROR = "%s argument must be an integer";

    @Autowired
    private ElasticsearchIndexService elasticsearchIndexService;

    @Autowired
    private KewDocHeaderDao kewDocHeaderDao;

    @Autowired
    @Qualifier("parameterService")
    protected ParameterService parameterService;

    public void afterPropertiesSet() throws Exception {
        LOG.info("Elasticsearch Task initialized");
    }

    @Override
    public List<String> validateArguments() {
        // Collects one message per non-integer limit or skip argument; an empty list means both
        // are usable.
        return Stream.of(ARG_LIMIT, ARG_SKIP)
                .map(arg -> CommandLineArgsHolder.isNumericArgValid(arg) ? Optional.empty() : Optional.of(String.format(INTEGER_ARGUMENT_ERROR, arg)))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * Returns either the document IDs given via command line or, if not present, all document IDs in Workflow
     */
    protected List<String> getDocIds() {
        // Any docId argument switches off bulk mode entirely, so limit and skip are ignored when
        // docId is given.
        if (CommandLineArgsHolder.isArgPresent(ARG_DOC_ID)) {
            return CommandLineArgsHolder.getArgValues(ARG_DOC_ID);
        } else {
            // A missing limit or skip is passed as null rather than a default number, leaving the
            // DAO to decide what an absent bound means.
            final Integer limit = CommandLineArgsHolder.getIntegerArg(ARG_LIMIT).orElse(null);
            final Integer skip = CommandLineArgsHolder.getIntegerArg(ARG_SKIP).orElse(null);
            return kewDocHeaderDao.getAllDocumentIds(limit, skip);
        }
    }

    /**
     * @return false if document IDs were provided via the command line, true if indexing all documents
     */
    protected boolean isBulkIndex() {
        return !CommandLineArgsHolder.isArgPresent(ARG_DOC_ID);
    }

    protected boolean isNewIndex() {
        // Only the exact lowercase value "true" enables a new index; a missing value, "TRUE" or
        // "yes" all count as false.
        return CommandLineArgsHolder.isArgPresent(ARG_IS_NEW_INDEX) && CommandLineArgsHolder.getArgValue(ARG_IS_NEW_INDEX).orElse("").equals("true");
    }

    @Override
    @Transactional
    protected void startAsyncTask() throws ExecutionException, InterruptedException {
        // Blocks until indexing finishes, so the transaction stays open for the whole run and any
        // exception from the indexing future surfaces here.
        startIndexing().get();
    }

    @Override
    protected boolean isComplete() {
        // Completion is judged by the index service being idle, not by the future from
        // startIndexing.
        return elasticsearchIndexService.isIdle();
    }

    @Override
    public Logger getLog() {
        return LOG;
    }

    @Override
    public void dryRun() {
        super.dryRun();

        // Reads the same IDs a real run would, including the DAO query in bulk mode, but indexes
        // nothing.
        final List<String> docIds = getDocIds();
        LOG.info(String.format("Would %sindex %d documents into Elasticsearch:", isBulkIndex() ? "bulk " : "", docIds.size()));
        docIds.forEach(LOG::info);
    }

    /**
     * @return a completed future if the given documents were indexed one by one, or a combined future for a bulk index
     */
    private Future startIndexing() throws ExecutionException, InterruptedException {
        final List<String> docIds = getDocIds();

        // Single-document mode indexes sequentially and blocks on each result, so the returned
        // future is already complete and a failed document is only logged, never rethrown.
        if (!isBulkIndex()) {
            if (CollectionUtils.isNotEmpty(docIds)) {
                for (String docId : docIds) {
                    if (elasticsearchIndexService.index(docId).get()) {
                        LOG.info(String.format("Indexed document %s into Elasticsearch", docId));
                    } else {
                        LOG.error(String.format("Failed to index document %s", docId));
                    }
                }
            }
            return CompletableFuture.completedFuture(null);
        } else {
            // The returned futures are neither awaited nor inspected here; the combined future
            // from allOf is what startAsyncTask blocks on.
            final List<CompletableFuture<Boolean>> futures = elasticsearchIndexService.bulkIndex(docIds);
            LOG.info(String.format("Started indexing %s documents", docIds.size()));
            return CompletableFuture.allOf(futures.toArray(new CompletableFuture[]{}));
        }
    }

    public ParameterService getParameterService() {
        return parameterService;
    }

    public void setParameterService(ParameterService parameterService) {
        this.parameterService = parameterService;
    }
}
