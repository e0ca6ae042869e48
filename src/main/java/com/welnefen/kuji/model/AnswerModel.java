/*
 * Holds an envelope of metadata strings plus a timestamp and a duration, and a list of
 * EntitiesEntity records, each with its own id, type, creation and modification times, username,
 * activation flag and nickname. Both classes are plain mutable holders with no constructors beyond
 * the default and no validation. Values go in through setters and come out through getters
 * unchanged. toString on the outer object nests each record's own toString, so one call prints the
 * whole tree.
 */
package com.welnefen.kuji.model;

import java.util.List;

public class AnswerModel {

    private String action;
    private String application;
    private String path;
    private String uri;
    /**
     * Kept as a raw long while duration is an int. Neither is converted or checked here, so
     * callers must agree on units themselves.
     */
    private long timestamp;
    private int duration;
    private String organization;
    private String applicationName;
    /**
     * Stays null until setEntities runs, so readers of getEntities must handle null as well as an
     * empty list.
     */
    private List<EntitiesEntity> entities;

    public void setAction(String action) {
        this.action = action;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getEntities and in toString.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    public String getAction() {
        return action;
    }

    public String getApplication() {
        return application;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDuration() {
        return duration;
    }

    public String getOrganization() {
        return organization;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * String concatenation prints a null entities list as the word null. A non-null list prints
     * through its own toString, which for standard lists calls each element's
     * EntitiesEntity.toString.
     */
    @Override
    public String toString() {
        return "AnswerModel{" +
                "action='" + action + '\'' +
                ", application='" + application + '\'' +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", timestamp=" + timestamp +
                ", duration=" + duration +
                ", organization='" + organization + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", entities=" + entities +
                '}';
    }

    /**
     * One element of the entities list. created, modified and activated are primitives, so values
     * never set read as 0 and false rather than null. The String fields, by contrast, start as
     * null.
     */
    public static class EntitiesEntity {

        private String uuid;
        private String type;
        private long created;
        private long modified;
        private String username;
        private boolean activated;
        private String nickname;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUuid() {
            return uuid;
        }

        public String getType() {
            return type;
        }

        public long getCreated() {
            return created;
        }

        public long getModified() {
            return modified;
        }

        public String getUsername() {
            return username;
        }

        public boolean getActivated() {
            return activated;
        }

        public String getNickname() {
            return nickname;
        }

        @Override
        public String toString() {
            return "EntitiesEntity{" +
                    "uuid='" + uuid + '\'' +
                    ", type='" + type + '\'' +
                    ", created=" + created +
                    ", modified=" + modified +
                    ", username='" + username + '\'' +
                    ", activated=" + activated +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
