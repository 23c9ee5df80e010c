package co.pelvizo.coeus.task.tasks;

import co.pelvizo.coeus.task.util.CommandLineArgsHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The program's start: runs the task that -Dtask=${beanName} names. Every argument is also a
 * setting that overrides application.properties, and -logFile=${path} writes the log there too.
 */
@SpringBootApplication(scanBasePackages = {"co.pelvizo", "org.pelvizo"})
public class TaskRunner {
	private static final Logger LOG = LogManager.getLogger(TaskRunner.class);

	// Gap between isComplete checks once the task has started.
	private static final long POLL_MILLIS = 200;

	public static void main(String[] args) throws Exception {
		// System.exit ends the program with run's status even if worker threads are still alive.
		System.exit(run(args));
	}

	/**
	 * @return the program's exit status: 0 when the task ran, 1 when there was none to run or its
	 * arguments were refused
	 */
	public static int run(String... args) throws Exception {
		// This must come first, because the Spring settings below are built from the parsed
		// arguments and tasks read them later.
		CommandLineArgsHolder.setArgs(args);
		List<String> settings = new ArrayList<>();
		CommandLineArgsHolder.getArgs().forEach((name, values) -> {
			// For example, -logFile=out.log becomes --logging.file.name=out.log, and -Dtask=x
			// becomes --task=x.
			String setting = "--" + ("logFile".equals(name) ? "logging.file.name" : name);
			// A bare -Dname still reaches Spring as --name, with no value.
			if (values.isEmpty()) {
				settings.add(setting);
			}
			// A repeated name yields one setting per value, e.g. --docId=a and --docId=b.
			values.forEach(value -> settings.add(setting + "=" + value));
		});
		// Closing the context on every return shuts down its beans, including the index service's
		// executor.
		try (ConfigurableApplicationContext context = SpringApplication.run(TaskRunner.class, settings.toArray(new String[0]))) {
			// An absent -Dtask gives "", which names no bean, so run returns 1.
			String taskName = CommandLineArgsHolder.getArgValue("task").orElse("");
			// The keys are bean names, so -Dtask=elasticsearchTask selects the component of that
			// name.
			AsyncTask task = context.getBeansOfType(AsyncTask.class).get(taskName);
			if (task == null) {
				LOG.error(String.format("No task named '%s': give -Dtask=<name of a task>", taskName));
				return 1;
			}
			List<String> errors = task.validateArguments();
			if (!errors.isEmpty()) {
				errors.forEach(task.getLog()::error);
				return 1;
			}
			// This is checked after validation, so a dry run still refuses bad arguments. Only the
			// exact value "true" counts.
			if ("true".equals(CommandLineArgsHolder.getArgValue("dryRun").orElse(""))) {
				task.dryRun();
				return 0;
			}
			task.startAsyncTask();
			// There is no timeout, so a task whose isComplete never turns true keeps the program
			// running.
			while (!task.isComplete()) {
				Thread.sleep(POLL_MILLIS);
			}
			task.getLog().info(String.format("Task %s is complete", taskName));
			return 0;
		}
	}
}
