/*
 * Boots the Spring application and registers the read-event service as a bean. Each read notice
 * becomes a Spring payload event whose source is the task id and whose payload is the set of
 * reader ids.
 */
package com.el.edp;

import com.el.edp.bpm.api.java.runtime.EdpActEventService;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.PayloadApplicationEvent;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class EdpApplication {

    @Bean
    EdpActEventService actEventService(ApplicationEventPublisher publisher) {
        return (taskId, readers) -> publisher.publishEvent(new PayloadApplicationEvent<>(taskId, readers));
    }

}
