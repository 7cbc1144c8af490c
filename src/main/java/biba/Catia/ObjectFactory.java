/*
 * Registry that JAXB reads when init calls JAXBContext.newInstance("biba.Catia"). It creates the
 * InferenceProblems root and its nested InferenceProblem. It also declares Value, Type and ID as
 * string elements scoped to InferenceProblem, so the content list can hold those children as
 * JAXBElement<String> in document order.
 */
package biba.Catia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _InferenceProblemsInferenceProblemValue_QNAME = new QName("", "Value");
    private final static QName _InferenceProblemsInferenceProblemType_QNAME = new QName("", "Type");
    private final static QName _InferenceProblemsInferenceProblemID_QNAME = new QName("", "ID");
    
    public ObjectFactory() {
    }
    public InferenceProblems.InferenceProblem createInferenceProblemsInferenceProblem() {
        return new InferenceProblems.InferenceProblem();
    }
    public InferenceProblems createInferenceProblems() {
        return new InferenceProblems();
    }
    /**
     * The scope limits this declaration to children of InferenceProblem. The wrapper keeps the
     * element name, and getName on it is how init separates Value, Type and ID.
     */
    @XmlElementDecl(namespace = "", name = "Value", scope = InferenceProblems.InferenceProblem.class)
    public JAXBElement<String> createInferenceProblemsInferenceProblemValue(String value) {
        return new JAXBElement<String>(_InferenceProblemsInferenceProblemValue_QNAME, String.class, InferenceProblems.InferenceProblem.class, value);
    }
    @XmlElementDecl(namespace = "", name = "Type", scope = InferenceProblems.InferenceProblem.class)
    public JAXBElement<String> createInferenceProblemsInferenceProblemType(String value) {
        return new JAXBElement<String>(_InferenceProblemsInferenceProblemType_QNAME, String.class, InferenceProblems.InferenceProblem.class, value);
    }
    @XmlElementDecl(namespace = "", name = "ID", scope = InferenceProblems.InferenceProblem.class)
    public JAXBElement<String> createInferenceProblemsInferenceProblemID(String value) {
        return new JAXBElement<String>(_InferenceProblemsInferenceProblemID_QNAME, String.class, InferenceProblems.InferenceProblem.class, value);
    }

}
