/*
 * Exercises TaskRunner end to end against a PostgreSQL database and a fake Elasticsearch built on
 * the JDK's HttpServer, which records each request as its method and URI, a newline and its body,
 * and always answers 200 with errors set to false. Before each test the schema is applied, the
 * table is reloaded with the same four header rows and the request log is cleared. Most tests call
 * run, which puts the datasource and Elasticsearch settings ahead of their own arguments, then
 * check the exit status, the requests and the captured log; two instead start Spring directly or
 * use CommandLineArgsHolder alone.
 */
package co.pelvizo.coeus.task.tasks;

import static org.assertj.core.api.Assertions.assertThat;

import co.pelvizo.coeus.task.util.CommandLineArgsHolder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;
import org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService;
import org.pelvizo.rice.krms.framework.type.ActionTypeService;
import org.pelvizo.rice.krms.framework.type.AgendaTypeService;
import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Runs the program's start against the PostgreSQL database krs_test (role krs, password krs) and
 * an HTTP endpoint that records what is sent to Elasticsearch.
 */
@ExtendWith(OutputCaptureExtension.class)
class TaskRunnerTest {
	private static final String URL = "jdbc:postgresql://localhost:5432/krs_test";
	/**
	 * The server's handler thread writes to this list while the test thread reads it, hence a
	 * thread-safe list.
	 */
	private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
	private static HttpServer elasticsearch;
	private static String[] settings;

	private final DriverManagerDataSource dataSource = new DriverManagerDataSource(URL, "krs", "krs");

	@BeforeAll
	static void startElasticsearch() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
		elasticsearch = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		elasticsearch.createContext("/", exchange -> {
			REQUESTS.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] response = "{\"errors\":false}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, response.length);
			exchange.getResponseBody().write(response);
			exchange.close();
		});
		elasticsearch.start();
		// These are built only after start, when the chosen port is known. They come first in
		// every run, and because getArgValue reads the first value of a name, a test cannot
		// override them by repeating one.
		settings = new String[] {"-Dspring.datasource.url=" + URL, "-Dspring.datasource.username=krs", "-Dspring.datasource.password=krs",
				"-Delasticsearch.url=http://localhost:" + elasticsearch.getAddress().getPort()};
	}

	@AfterAll
	static void stopElasticsearch() {
		elasticsearch.stop(0);
	}

	@BeforeEach
	void insertDocuments() {
		// schema.sql runs before every test and TRUNCATE then empties the table, so each test
		// starts from exactly the rows below.
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		jdbcTemplate.execute("TRUNCATE document_header");
		// Rows 1 and 2 share application id A-1, so each is the other's non-active version. By
		// creation date the order is 2, 3, 1, 4; by id it is 1, 2, 3, 4.
		jdbcTemplate.execute("INSERT INTO document_header VALUES ('1', 'AwardDocument', 'Award v1', 'F', 'A-1', '2026-03-01'), "
				+ "('2', 'AwardDocument', 'Award v2', 'R', 'A-1', '2026-01-01'), ('3', 'ProposalDocument', 'Proposal', 'S', NULL, '2026-02-01'), "
				+ "('4', 'ProposalDocument', 'Other proposal', 'S', 'P-4', '2026-04-01')");
		REQUESTS.clear();
	}

	private static int run(String... args) throws Exception {
		return TaskRunner.run(Stream.concat(Stream.of(settings), Stream.of(args)).toArray(String[]::new));
	}

	/**
	 * @return the ids of the one bulk request sent
	 */
	private static List<String> bulkIds() {
		assertThat(REQUESTS).hasSize(1).first().asString().startsWith("POST /_bulk\n");
		// Jackson writes compact JSON, so each action line holds the _id pair with no spaces, and
		// the matches come back in body order, which is batch order.
		return Pattern.compile("\"_id\":\"([^\"]+)\"").matcher(REQUESTS.get(0)).results().map(match -> match.group(1)).collect(Collectors.toList());
	}

	@Test
	void bulkIndexesTheDocumentsThatLimitAndSkipSelect() throws Exception {
		// Ordered by id as 1, 2, 3, 4, a skip of 1 drops 1 and a limit of 2 keeps 2 and 3, all in
		// one batch.
		assertThat(run("-Dtask=elasticsearchTask", "-Dlimit=2", "-Dskip=1")).isEqualTo(0);
		assertThat(bulkIds()).containsExactly("2", "3");
		assertThat(REQUESTS.get(0)).contains("\"title\":\"Award v2\"");
	}

	@Test
	void dateLimitedIndexesAllDocumentsOldestFirstAndIgnoresLimit() throws Exception {
		// With no start date every row qualifies; by creation date that gives 2, 3, 1, 4, and
		// limit 1 has no effect.
		assertThat(run("-Dtask=elasticsearchTask", "-Delasticsearch.date.limited.enabled=true", "-Dlimit=1")).isEqualTo(0);
		assertThat(bulkIds()).containsExactly("2", "3", "1", "4");
	}

	@Test
	void docIdIndexesTheDocumentWithItsNonActiveVersionsAndLogsAnUnknownOne(CapturedOutput output) throws Exception {
		assertThat(run("-Dtask=elasticsearchTask", "-DdocId=1", "-DdocId=99")).isEqualTo(0);
		// Document 1 brings its non-active version 2, sent after it; 99 has no row, so nothing is
		// sent for it, yet the run still returns 0.
		assertThat(REQUESTS).extracting(request -> request.lines().findFirst().get())
				.containsExactly("PUT /documents/_doc/1", "PUT /documents/_doc/2");
		assertThat(output).contains("Indexed document 1 into Elasticsearch", "Failed to index document 99", "Task elasticsearchTask is complete");
	}

	@Test
	void dryRunSendsNothing(CapturedOutput output) throws Exception {
		assertThat(run("-Dtask=elasticsearchTask", "-DdryRun=true")).isEqualTo(0);
		assertThat(output).contains("Would bulk index 4 documents into Elasticsearch");
		assertThat(REQUESTS).isEmpty();
	}

	@Test
	void refusesAnUnknownTaskAndANonIntegerLimit(CapturedOutput output) throws Exception {
		// With no -Dtask the task name is empty, so no bean matches and the log names ''.
		assertThat(run("-Dlimit=1")).isEqualTo(1);
		assertThat(run("-Dtask=noSuchTask")).isEqualTo(1);
		assertThat(run("-Dtask=elasticsearchTask", "-Dlimit=abc")).isEqualTo(1);
		assertThat(output).contains("No task named ''", "No task named 'noSuchTask'", "limit argument must be an integer");
		assertThat(REQUESTS).isEmpty();
	}

	@Test
	void ruleEngineTypeServicesAreBeansUnderBothNamesAndThePeopleFlowTypesArePublished(CapturedOutput output) {
		String namespace = "{http://kc.pelvizo.org/core/v5_0}";
		// Spring is started directly with -- settings, bypassing TaskRunner.run, so no task is
		// looked up.
		try (ConfigurableApplicationContext context = SpringApplication.run(TaskRunner.class,
				"--spring.datasource.url=" + URL, "--spring.datasource.username=krs", "--spring.datasource.password=krs")) {
			List<String> qualifiedNames = Stream.of(context.getBeanDefinitionNames()).filter(name -> name.startsWith(namespace)).collect(Collectors.toList());
			// Each of the 30 qualified names must resolve to the same instance as its name without
			// the namespace.
			assertThat(qualifiedNames).hasSize(30).allSatisfy(name ->
					assertThat(context.getBean(name.substring(namespace.length()))).isSameAs(context.getBean(name)));
			assertThat(Stream.of(TermResolverTypeService.class, ActionTypeService.class, AgendaTypeService.class, PeopleFlowTypeService.class,
					KcKrmsFactBuilderService.class).map(type -> context.getBeansOfType(type).size())).containsExactly(7, 5, 3, 3, 7);
		}
		// ServiceBusExporter logs its Published line once its properties are set; the braces come
		// from that log format, and the namespace string here includes them to match.
		Stream.of("advancedPeopleFlowTypeService", "kcPeopleFlowTypeService", "unitSpecificPeopleFlowTypeService").forEach(name -> assertThat(output)
				.contains("Published " + namespace + name + " as org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService"));
	}

	@Test
	void argumentsAreParsedByTheirForms() {
		// The arguments cover both prefixes, a bare flag and a value that itself holds '=', where
		// only the first '=' splits the name from the value.
		CommandLineArgsHolder.setArgs("-DdocId=1", "-docId=2", "-Dflag", "-limit=10", "-skip=x", "-Dexpr=a=b");
		assertThat(CommandLineArgsHolder.getArgValues("docId")).containsExactly("1", "2");
		assertThat(CommandLineArgsHolder.getArgValue("docId")).contains("1");
		assertThat(CommandLineArgsHolder.getArgValue("expr")).contains("a=b");
		assertThat(CommandLineArgsHolder.isArgPresent("flag")).isTrue();
		assertThat(CommandLineArgsHolder.getArgValue("flag")).isEmpty();
		assertThat(CommandLineArgsHolder.isArgPresent("absent")).isFalse();
		assertThat(CommandLineArgsHolder.getIntegerArg("limit")).contains(10);
		assertThat(CommandLineArgsHolder.getIntegerArg("skip")).isEmpty();
		assertThat(CommandLineArgsHolder.getIntegerArg("absent")).isEqualTo(Optional.empty());
		// flag is present with no value, so it fails the numeric check, while an absent name
		// passes it.
		assertThat(Stream.of("limit", "absent", "skip", "flag").map(CommandLineArgsHolder::isNumericArgValid)).containsExactly(true, true, false, false);
	}
}
