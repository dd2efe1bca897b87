/*
 * Task bean that refers to its tags and its project by Long ids rather than by objects. Encoding a
 * task therefore never pulls in Tag or Project instances and cannot loop back through a project's
 * task set. Every field starts null, and the test shows such fields printed as JSON null. The
 * setters store the given reference without copying it.
 */
package org.jboss.errai.example.shared;

import java.util.List;

public class Task {

    private Long id;
    private String title;
    private String description;
    /** Travels as text, as the factory reads and writes it. */
    private String date;
    /** Ids of the task's tags. */
    private List<Long> tags;
    /** Id of the task's project. */
    private Long project;

    public Task() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Long> getTags() {
        return tags;
    }

    public void setTags(List<Long> tags) {
        this.tags = tags;
    }

    public Long getProject() {
        return project;
    }

    public void setProject(Long project) {
        this.project = project;
    }
}
