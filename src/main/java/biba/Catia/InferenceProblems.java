package biba.Catia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the transformed document. It holds the list of clash entries, each an
 * InferenceProblem whose ID, Type and Value children are kept in one mixed list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inferenceProblem"
})
@XmlRootElement(name = "InferenceProblems")
public class InferenceProblems {

    @XmlElement(name = "InferenceProblem", required = true)
    protected List<InferenceProblem> inferenceProblem;

    /**
     * Gets the value of the inferenceProblem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inferenceProblem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInferenceProblem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InferenceProblems.InferenceProblem }
     * 
     * 
     */
    public List<InferenceProblem> getInferenceProblem() {
        // The list is created on first access, so this getter never returns null and callers may
        // add to it directly.
        if (inferenceProblem == null) {
            inferenceProblem = new ArrayList<InferenceProblem>();
        }
        return this.inferenceProblem;
    }
    

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class InferenceProblem {

        // ID, Type and Value elements all land in the one content list in document order. Readers
        // tell them apart by getName() on each JAXBElement, so the order of entries here carries
        // meaning.
        @XmlElementRefs({
            @XmlElementRef(name = "Value", type = JAXBElement.class),
            @XmlElementRef(name = "ID", type = JAXBElement.class),
            @XmlElementRef(name = "Type", type = JAXBElement.class)
        })
        protected List<JAXBElement<String>> content;

        /**
         * Gets the value of the content property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the content property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getContent().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link JAXBElement }{@code <}{@link String }{@code >}
         * 
         * 
         */
        public List<JAXBElement<String>> getContent() {
            // Like the outer getter, this never returns null. An InferenceProblem without children
            // yields an empty list.
            if (content == null) {
                content = new ArrayList<JAXBElement<String>>();
            }
            return this.content;
        }

    }

}
