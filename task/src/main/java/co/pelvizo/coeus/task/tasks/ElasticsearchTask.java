/*
 * Picks document ids from repeated docId arguments or from the document header DAO, then indexes
 * them through the Elasticsearch index service. With docId arguments, each document is indexed in
 * turn, and the code waits for each result before the next. Without them, the whole list goes to
 * bulkIndex, and a single future combining every returned future is awaited. Completion is
 * reported from the service's idle state, not from those futures. Arguments are read from the
 * static CommandLineArgsHolder on each call, so getDocIds can query the DAO again whenever it is
 * invoked.
 */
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
import org.pelvizo.rice.core.api.config.property.ConfigurationService;
import org.pelvizo.rice.coreservice.framework.parameter.ParameterService;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Indexes documents in Elasticsearch and polls if indexing is complete. If
 * -DdocId=${docId} (multiple arguments allowed) argument(s) are provided,
 * indexes these documents one by one, together with the non-active document
 * ids found for each of them. Otherwise, performs bulk indexing of all
 * documents into Elasticsearch.
 * </p>
 * 
 * <p>
 * To see what documents would be indexed without actually indexing them, set
 * -DdryRun=true
 * </p>
 * 
 * <pre>
 *   {@code
 *   -logFile=/Users/username/Desktop/es.log
 *   -Dheadless=false
 *   -Dtask=elasticsearchTask
 *   -Dspring.datasource.driverClassName=org.postgresql.Driver
 *   -DexportsDir=/Users/username/Desktop/exports
 *   -Dspring.datasource.url=jdbc:postgresql://localhost:5432/krs
 * }
 * </pre>
 */
@Component("elasticsearchTask")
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
	private ConfigurationService configurationService;

	@Autowired
	@Qualifier("parameterService")
	protected ParameterService parameterService;

	@Override
	public void afterPropertiesSet() throws Exception {
		LOG.info("Elasticsearch Task initialized");
	}

	@Override
	public List<String> validateArguments() {
		// Only limit and skip are checked, and each one failing isNumericArgValid yields one
		// formatted message. An empty list therefore means both passed; a non-integer skip alone
		// gives the single message "skip argument must be an integer".
		return Stream.of(ARG_LIMIT, ARG_SKIP)
				.map(arg -> !CommandLineArgsHolder.isNumericArgValid(arg) ? Optional.of(String.format(INTEGER_ARGUMENT_ERROR, arg)) : Optional.<String>empty())
				.filter(Optional::isPresent)
				.map(Optional::get)
				.collect(Collectors.toList());
	}

	protected List<String> getDocIds() {
		if (CommandLineArgsHolder.isArgPresent(ARG_DOC_ID)) {
			return CommandLineArgsHolder.getArgValues(ARG_DOC_ID);
		} else {
			// When this property is enabled, the date-limited query takes precedence and the limit
			// and skip arguments are not consulted at all.
			boolean isDateLimited = this.configurationService.getPropertyValueAsBoolean("elasticsearch.date.limited.enabled");
			if (isDateLimited) {
				return this.kewDocHeaderDao.getAllDocumentIdsAfterStartDate(null);
			} else {
				// A missing limit or skip is passed on as null rather than replaced by a default
				// number.
				Integer limit = CommandLineArgsHolder.getIntegerArg(ARG_LIMIT).orElse(null);
				Integer skip = CommandLineArgsHolder.getIntegerArg(ARG_SKIP).orElse(null);
				return this.kewDocHeaderDao.getAllDocumentIds(limit, skip);
			}
		}
	}

	protected boolean isBulkIndex() {
		// Bulk mode depends only on docId being absent, so it always agrees with the branch
		// getDocIds takes.
		return !CommandLineArgsHolder.isArgPresent(ARG_DOC_ID);
	}

	protected boolean isNewIndex() {
		// Only the exact, case-sensitive value "true" enables this; a missing value becomes "" and
		// yields false, as does "TRUE".
		return CommandLineArgsHolder.isArgPresent(ARG_IS_NEW_INDEX) && CommandLineArgsHolder.getArgValue(ARG_IS_NEW_INDEX).orElse("").equals("true");
	}

	@Override
	@Transactional
	protected void startAsyncTask() throws ExecutionException, InterruptedException {
		// Waiting here means the call returns only after the future from startIndexing completes;
		// an exceptionally completed future surfaces as ExecutionException.
		startIndexing().get();
	}

	@Override
	protected boolean isComplete() {
		return elasticsearchIndexService.isIdle();
	}

	@Override
	public Logger getLog() {
		return LOG;
	}

	@Override
	public void dryRun() {
		super.dryRun();
		List<String> docIds = getDocIds();
		// Resolves the same id list a real run would use. For example, three docId arguments log
		// "Would index 3 documents into Elasticsearch:", followed by each id.
		LOG.info(String.format("Would %sindex %d documents into Elasticsearch:", isBulkIndex() ? "bulk " : "", docIds.size()));
		docIds.forEach(LOG::info);
	}

	private Future startIndexing() throws ExecutionException, InterruptedException {
		List<String> docIds = getDocIds();
		if (!isBulkIndex()) {
			if (CollectionUtils.isNotEmpty(docIds)) {
				for (String docId : docIds) {
					// The non-active ids found for this docId are passed along with it, and get()
					// blocks, so documents are indexed one at a time. A false result is logged,
					// and the loop moves on to the next id.
					if (elasticsearchIndexService.index(docId, this.kewDocHeaderDao.getAllNonActiveDocumentIds(docId)).get()) {
						LOG.info(String.format("Indexed document %s into Elasticsearch", docId));
					} else {
						LOG.error(String.format("Failed to index document %s", docId));
					}
				}
			}
			// All per-document work has already finished by this point, so an already completed
			// future is returned.
			return CompletableFuture.completedFuture(null);
		} else {
			List<CompletableFuture<Boolean>> futures = elasticsearchIndexService.bulkIndex(docIds);
			LOG.info(String.format("Started indexing %s documents", docIds.size()));
			// allOf completes once every bulk future has completed, and completes exceptionally if
			// any of them did; an empty list yields an already completed future.
			return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]));
		}
	}

	public ParameterService getParameterService() {
		return parameterService;
	}

	public void setParameterService(ParameterService parameterService) {
		this.parameterService = parameterService;
	}
}
