/*
 * Declares Spring singletons for the term resolver, fact builder, agenda, action and people-flow
 * type services, each registered under two names: the plain local name and the same name prefixed
 * by a namespace URI in braces. Most are built with no-argument constructors. Seven beans need a
 * collaborator: the five award, award budget, institutional proposal, subaward and excon project
 * fact builders take the context's DocumentService, and two term services take an
 * AwardHierarchyService or a FiscalYearMonthService. Each collaborator arrives as a method
 * parameter and is set before the instance is returned. The three people-flow type services are
 * then wrapped again in ServiceBusExporter beans whose service definitions repeat that namespace
 * and local name.
 */
package co.pelvizo.coeus.task.configuration;

import org.pelvizo.coeus.award.impl.krms.AwardValidationActionTypeServiceImpl;
import org.pelvizo.coeus.common.framework.fiscalyear.FiscalYearMonthService;
import org.pelvizo.coeus.common.framework.krms.KcKrmsFactBuilderService;
import org.pelvizo.coeus.common.impl.costshare.CostShareAgendaTypeServiceImpl;
import org.pelvizo.coeus.common.impl.custom.CustomDataJavaFunctionKrmsTermService;
import org.pelvizo.coeus.common.impl.custom.CustomDataJavaFunctionKrmsTermServiceImpl;
import org.pelvizo.coeus.common.impl.krms.AdvancedPeopleFlowTypeServiceImpl;
import org.pelvizo.coeus.common.impl.krms.JavaFunctionTermResolverTypeServiceImpl;
import org.pelvizo.coeus.common.impl.krms.KcValidationActionTypeServiceImpl;
import org.pelvizo.coeus.common.impl.krms.StoredFunctionTermResolverTypeServiceImpl;
import org.pelvizo.coeus.common.impl.krms.UnitSpecificPeopleFlowTypeServiceImpl;
import org.pelvizo.coeus.common.impl.unit.UnitAgendaTypeServiceImpl;
import org.pelvizo.coeus.common.impl.workflow.KcPeopleFlowTypeServiceImpl;
import org.pelvizo.coeus.common.notification.impl.KcNotificationActionTypeServiceImpl;
import org.pelvizo.coeus.common.questionnaire.impl.QuestionResolverTypeServiceImpl;
import org.pelvizo.coeus.common.questionnaire.impl.QuestionnaireAgendaTypeServiceImpl;
import org.pelvizo.coeus.instprop.impl.krms.InstitutionalProposalValidationActionTypeServiceImpl;
import org.pelvizo.coeus.propdev.impl.budget.PropDevBudgetFactBuilderServiceImpl;
import org.pelvizo.coeus.propdev.impl.custom.ProposalDevelopmentCustomDataResolverTypeServiceImpl;
import org.pelvizo.coeus.propdev.impl.krms.PropDevJavaFunctionKrmsTermService;
import org.pelvizo.coeus.propdev.impl.krms.PropDevJavaFunctionKrmsTermServiceImpl;
import org.pelvizo.coeus.propdev.impl.krms.ProposalDevelopmentFactBuilderServiceImpl;
import org.pelvizo.coeus.subaward.impl.krms.SubawardValidationActionTypeServiceImpl;
import org.pelvizo.kra.award.AwardFactBuilderServiceImpl;
import org.pelvizo.kra.award.awardhierarchy.AwardHierarchyService;
import org.pelvizo.kra.award.budget.AwardBudgetJavaFunctionKrmsTermService;
import org.pelvizo.kra.award.budget.service.impl.AwardBudgetFactBuilderServiceImpl;
import org.pelvizo.kra.award.budget.service.impl.AwardBudgetJavaFunctionKrmsTermServiceImpl;
import org.pelvizo.kra.award.customdata.AwardCustomDataResolverTypeServiceImpl;
import org.pelvizo.kra.award.service.AwardJavaFunctionKrmsTermService;
import org.pelvizo.kra.award.service.impl.AwardJavaFunctionKrmsTermServiceImpl;
import org.pelvizo.kra.excon.project.ExconProjectFactBuilderServiceImpl;
import org.pelvizo.kra.institutionalproposal.customdata.InstitutionalProposalCustomDataResolverTypeServiceImpl;
import org.pelvizo.kra.institutionalproposal.service.InstitutionalProposalJavaFunctionKrmsTermService;
import org.pelvizo.kra.institutionalproposal.service.impl.InstitutionalProposalFactBuilderServiceImpl;
import org.pelvizo.kra.institutionalproposal.service.impl.InstitutionalProposalJavaFunctionKrmsTermServiceImpl;
import org.pelvizo.kra.subaward.customdata.SubAwardCustomDataResolverTypeServiceImpl;
import org.pelvizo.kra.subaward.service.impl.SubAwardFactBuilderServiceImpl;
import org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService;
import org.pelvizo.rice.krad.service.DocumentService;
import org.pelvizo.rice.krms.framework.type.ActionTypeService;
import org.pelvizo.rice.krms.framework.type.AgendaTypeService;
import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;
import org.pelvizo.rice.ksb.api.bus.support.JavaServiceDefinition;
import org.pelvizo.rice.ksb.api.bus.support.ServiceBusExporter;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class KrmsTypeServiceConfiguration {

    /**
     * Both names in the array alias one bean. Looking up the braced qualified form or the bare
     * javaFunctionTermResolverTypeService returns the same object. Every named bean below follows
     * the same two-name pattern, so a new bean that must also be found by qualified name needs the
     * braced entry too.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}javaFunctionTermResolverTypeService", "javaFunctionTermResolverTypeService"})
    public TermResolverTypeService javaFunctionTermResolverTypeService() {
        return new JavaFunctionTermResolverTypeServiceImpl();
    }

    /**
     * Declared as TermResolverTypeService, like six other beans in this class. Injecting that
     * interface by type alone therefore finds seven candidates, and users must pick one by name.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}storedFunctionTermResolverTypeService", "storedFunctionTermResolverTypeService"})
    public TermResolverTypeService storedFunctionTermResolverTypeService() {
        return new StoredFunctionTermResolverTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}questionResolverTypeService", "questionResolverTypeService"})
    public TermResolverTypeService questionResolverTypeService() {
        return new QuestionResolverTypeServiceImpl();
    }

    /**
     * Returned as its own term-service interface rather than a shared framework type. It is the
     * only bean of that type here, so it can be injected by type without a qualifier.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}customDataJavaFunctionKrmsTermService", "customDataJavaFunctionKrmsTermService"})
    public CustomDataJavaFunctionKrmsTermService customDataJavaFunctionKrmsTermService() {
        return new CustomDataJavaFunctionKrmsTermServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}propDevJavaFunctionKrmsTermService", "propDevJavaFunctionKrmsTermService"})
    public PropDevJavaFunctionKrmsTermService propDevJavaFunctionKrmsTermService() {
        return new PropDevJavaFunctionKrmsTermServiceImpl();
    }

    /**
     * First of seven beans typed as KcKrmsFactBuilderService. This one and the proposal budget
     * builder below take no collaborators, while the award, award budget, institutional proposal,
     * subaward and excon project builders receive the DocumentService.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}proposalDevelopmentFactBuilderService", "proposalDevelopmentFactBuilderService"})
    public KcKrmsFactBuilderService proposalDevelopmentFactBuilderService() {
        return new ProposalDevelopmentFactBuilderServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}propDevBudgetFactBuilderService", "propDevBudgetFactBuilderService"})
    public KcKrmsFactBuilderService propDevBudgetFactBuilderService() {
        return new PropDevBudgetFactBuilderServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}proposalDevelopmentCustomDataResolverTypeService", "proposalDevelopmentCustomDataResolverTypeService"})
    public TermResolverTypeService proposalDevelopmentCustomDataResolverTypeService() {
        return new ProposalDevelopmentCustomDataResolverTypeServiceImpl();
    }

    /**
     * Spring resolves the AwardHierarchyService parameter from the context by type before this
     * method runs. If no such bean exists, or more than one matches, context startup fails at this
     * bean.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardJavaFunctionKrmsTermService", "awardJavaFunctionKrmsTermService"})
    public AwardJavaFunctionKrmsTermService awardJavaFunctionKrmsTermService(AwardHierarchyService awardHierarchyService) {
        AwardJavaFunctionKrmsTermServiceImpl awardJavaFunctionKrmsTermService = new AwardJavaFunctionKrmsTermServiceImpl();
        // The setter is called on the concrete type before the bean is returned, so no other bean
        // ever receives this instance without its hierarchy service.
        awardJavaFunctionKrmsTermService.setAwardHierarchyService(awardHierarchyService);
        return awardJavaFunctionKrmsTermService;
    }

    /**
     * Like the other four fact builders that take one, this resolves the DocumentService bean by
     * type. All five therefore share whatever single instance the context holds for that
     * interface.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardFactBuilderService", "awardFactBuilderService"})
    public KcKrmsFactBuilderService awardFactBuilderService(DocumentService documentService) {
        AwardFactBuilderServiceImpl awardFactBuilderService = new AwardFactBuilderServiceImpl();
        awardFactBuilderService.setDocumentService(documentService);
        return awardFactBuilderService;
    }

    /**
     * Unlike the award term service above, this one has no collaborator set here and is returned
     * straight from its constructor.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardBudgetJavaFunctionKrmsTermService", "awardBudgetJavaFunctionKrmsTermService"})
    public AwardBudgetJavaFunctionKrmsTermService awardBudgetJavaFunctionKrmsTermService() {
        return new AwardBudgetJavaFunctionKrmsTermServiceImpl();
    }

    /**
     * Same construction as the award fact builder. Only the concrete class differs, and the
     * DocumentService is set before return.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardBudgetFactBuilderService", "awardBudgetFactBuilderService"})
    public KcKrmsFactBuilderService awardBudgetFactBuilderService(DocumentService documentService) {
        AwardBudgetFactBuilderServiceImpl awardBudgetFactBuilderService = new AwardBudgetFactBuilderServiceImpl();
        awardBudgetFactBuilderService.setDocumentService(documentService);
        return awardBudgetFactBuilderService;
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardCustomDataResolverTypeService", "awardCustomDataResolverTypeService"})
    public TermResolverTypeService awardCustomDataResolverTypeService() {
        return new AwardCustomDataResolverTypeServiceImpl();
    }

    /**
     * One of five ActionTypeService beans in this class, so this interface also needs a name to be
     * injected unambiguously.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}awardValidationActionTypeService", "awardValidationActionTypeService"})
    public ActionTypeService awardValidationActionTypeService() {
        return new AwardValidationActionTypeServiceImpl();
    }

    /**
     * Bean names are case-sensitive. This one spells subaward in lower case, while the validation
     * and fact builder beans below use subAward, so a lookup must match each spelling exactly.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}subawardCustomDataResolverTypeService", "subawardCustomDataResolverTypeService"})
    public TermResolverTypeService subawardCustomDataResolverTypeService() {
        return new SubAwardCustomDataResolverTypeServiceImpl();
    }

    /**
     * Takes a FiscalYearMonthService, resolved by type like the other collaborators. It is the
     * only bean in this class that needs one.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}institutionalProposalJavaFunctionKrmsTermService", "institutionalProposalJavaFunctionKrmsTermService"})
    public InstitutionalProposalJavaFunctionKrmsTermService institutionalProposalJavaFunctionKrmsTermService(FiscalYearMonthService fiscalYearMonthService) {
        InstitutionalProposalJavaFunctionKrmsTermServiceImpl institutionalProposalJavaFunctionKrmsTermService = new InstitutionalProposalJavaFunctionKrmsTermServiceImpl();
        // Wired before return, so the term service always has its fiscal year service by the time
        // another bean can use it.
        institutionalProposalJavaFunctionKrmsTermService.setFiscalYearMonthService(fiscalYearMonthService);
        return institutionalProposalJavaFunctionKrmsTermService;
    }

    /**
     * Fact builder for institutional proposals, wired with the DocumentService in the same order
     * as the award builders.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}institutionalProposalFactBuilderService", "institutionalProposalFactBuilderService"})
    public KcKrmsFactBuilderService institutionalProposalFactBuilderService(DocumentService documentService) {
        InstitutionalProposalFactBuilderServiceImpl institutionalProposalFactBuilderService = new InstitutionalProposalFactBuilderServiceImpl();
        institutionalProposalFactBuilderService.setDocumentService(documentService);
        return institutionalProposalFactBuilderService;
    }

    /**
     * No collaborators. Like the other custom-data resolvers, it is built with its no-argument
     * constructor.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}institutionalProposalCustomDataResolverTypeService", "institutionalProposalCustomDataResolverTypeService"})
    public TermResolverTypeService institutionalProposalCustomDataResolverTypeService() {
        return new InstitutionalProposalCustomDataResolverTypeServiceImpl();
    }

    /**
     * The name array is split over two lines only for length. It still registers the usual
     * qualified and plain aliases.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}institutionalProposalValidationActionTypeService",
            "institutionalProposalValidationActionTypeService"})
    public ActionTypeService institutionalProposalValidationActionTypeService() {
        return new InstitutionalProposalValidationActionTypeServiceImpl();
    }

    /**
     * Its concrete class spells Subaward with a lower-case a, while its bean names use subAward.
     * Lookups go by the bean name, not the class.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}subAwardValidationActionTypeService",
            "subAwardValidationActionTypeService"})
    public ActionTypeService subAwardValidationActionTypeService() {
        return new SubawardValidationActionTypeServiceImpl();
    }

    /**
     * Fact builder for subawards, given the DocumentService like the other four builders that need
     * it.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}subAwardFactBuilderService", "subAwardFactBuilderService"})
    public KcKrmsFactBuilderService subAwardFactBuilderService(DocumentService documentService) {
        SubAwardFactBuilderServiceImpl subAwardFactBuilderService = new SubAwardFactBuilderServiceImpl();
        subAwardFactBuilderService.setDocumentService(documentService);
        return subAwardFactBuilderService;
    }

    /**
     * Last of the five DocumentService-backed fact builders, following the same construct, set,
     * return sequence.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}exconProjectFactBuilderService", "exconProjectFactBuilderService"})
    public KcKrmsFactBuilderService exconProjectFactBuilderService(DocumentService documentService) {
        ExconProjectFactBuilderServiceImpl exconProjectFactBuilderService = new ExconProjectFactBuilderServiceImpl();
        exconProjectFactBuilderService.setDocumentService(documentService);
        return exconProjectFactBuilderService;
    }

    /**
     * First of three AgendaTypeService beans. All three are built with no collaborators.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}unitAgendaTypeService", "unitAgendaTypeService"})
    public AgendaTypeService unitAgendaTypeService() {
        return new UnitAgendaTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}questionnaireAgendaTypeService", "questionnaireAgendaTypeService"})
    public AgendaTypeService questionnaireAgendaTypeService() {
        return new QuestionnaireAgendaTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}costShareAgendaTypeService", "costShareAgendaTypeService"})
    public AgendaTypeService costShareAgendaTypeService() {
        return new CostShareAgendaTypeServiceImpl();
    }

    /**
     * A general validation action type, separate from the award, institutional proposal and
     * subaward validation beans above but sharing their ActionTypeService type.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}kcValidationActionTypeService", "kcValidationActionTypeService"})
    public ActionTypeService kcValidationActionTypeService() {
        return new KcValidationActionTypeServiceImpl();
    }

    /**
     * Notification action type, the fifth ActionTypeService bean, also built without
     * collaborators.
     */
    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}kcNotificationActionTypeService", "kcNotificationActionTypeService"})
    public ActionTypeService kcNotificationActionTypeService() {
        return new KcNotificationActionTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}advancedPeopleFlowTypeService", "advancedPeopleFlowTypeService"})
    public PeopleFlowTypeService advancedPeopleFlowTypeService() {
        return new AdvancedPeopleFlowTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}kcPeopleFlowTypeService", "kcPeopleFlowTypeService"})
    public PeopleFlowTypeService kcPeopleFlowTypeService() {
        return new KcPeopleFlowTypeServiceImpl();
    }

    @Bean(name = {"{http://kc.pelvizo.org/core/v5_0}unitSpecificPeopleFlowTypeService", "unitSpecificPeopleFlowTypeService"})
    public PeopleFlowTypeService unitSpecificPeopleFlowTypeService() {
        return new UnitSpecificPeopleFlowTypeServiceImpl();
    }

    @Bean
    public ServiceBusExporter advancedPeopleFlowTypeServiceExporter(
            @Qualifier("advancedPeopleFlowTypeService") PeopleFlowTypeService advancedPeopleFlowTypeService) {

        // A fresh definition is built for each exporter. None is shared, so the three exporters
        // can each carry their own service and local name.
        JavaServiceDefinition serviceDefinition = new JavaServiceDefinition();
        serviceDefinition.setService(advancedPeopleFlowTypeService);
        // The namespace URI and local name repeat the two halves of the braced bean name above, so
        // the exported service is addressed by the same qualified name the context uses. Change
        // both together.
        serviceDefinition.setServiceNameSpaceURI("http://kc.pelvizo.org/core/v5_0");
        serviceDefinition.setLocalServiceName("advancedPeopleFlowTypeService");
        // The interface is given as a string, so the compiler will not catch a rename or move of
        // PeopleFlowTypeService. This value, and the same string in the two exporters below, must
        // be updated by hand.
        serviceDefinition.setServiceInterface("org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService");
        serviceDefinition.setBusSecurity(false);
        // The exporter holds only the definition. The service object is reached through the
        // definition set just above.
        ServiceBusExporter serviceBusExporter = new ServiceBusExporter();
        serviceBusExporter.setServiceDefinition(serviceDefinition);
        return serviceBusExporter;
    }

    /**
     * Same construction as the advanced exporter, differing only in the injected bean and the
     * local name.
     */
    @Bean
    public ServiceBusExporter kcPeopleFlowTypeServiceExporter(
            @Qualifier("kcPeopleFlowTypeService") PeopleFlowTypeService kcPeopleFlowTypeService) {

        JavaServiceDefinition serviceDefinition = new JavaServiceDefinition();
        serviceDefinition.setService(kcPeopleFlowTypeService);
        // The namespace is identical for all three exporters. Only the local name distinguishes
        // the exported services.
        serviceDefinition.setServiceNameSpaceURI("http://kc.pelvizo.org/core/v5_0");
        // Must equal kcPeopleFlowTypeService, the bean's plain alias, for the exported qualified
        // name to match the braced bean name.
        serviceDefinition.setLocalServiceName("kcPeopleFlowTypeService");
        serviceDefinition.setServiceInterface("org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService");
        serviceDefinition.setBusSecurity(false);
        ServiceBusExporter serviceBusExporter = new ServiceBusExporter();
        serviceBusExporter.setServiceDefinition(serviceDefinition);
        return serviceBusExporter;
    }

    /**
     * Third exporter, built like the two above. Its qualifier names the unit-specific people-flow
     * bean.
     */
    @Bean
    public ServiceBusExporter unitSpecificPeopleFlowTypeServiceExporter(
            @Qualifier("unitSpecificPeopleFlowTypeService") PeopleFlowTypeService unitSpecificPeopleFlowTypeService) {

        JavaServiceDefinition serviceDefinition = new JavaServiceDefinition();
        serviceDefinition.setService(unitSpecificPeopleFlowTypeService);
        serviceDefinition.setServiceNameSpaceURI("http://kc.pelvizo.org/core/v5_0");
        // Must equal unitSpecificPeopleFlowTypeService, the plain alias of the injected bean, so
        // that the namespace and local name together form its braced name.
        serviceDefinition.setLocalServiceName("unitSpecificPeopleFlowTypeService");
        serviceDefinition.setServiceInterface("org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService");
        serviceDefinition.setBusSecurity(false);
        // The returned exporter is a bean named unitSpecificPeopleFlowTypeServiceExporter, after
        // the method, as with the other two exporters.
        ServiceBusExporter serviceBusExporter = new ServiceBusExporter();
        serviceBusExporter.setServiceDefinition(serviceDefinition);
        return serviceBusExporter;
    }


}
