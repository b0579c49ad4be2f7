// Stand-in for the host IDE: walks a form's visual entities depth-first (items, then the items each
// one contains), running the command on each until the stop predicate holds.
package com._1c.g5.v8.dt.form.service.item;

import com._1c.g5.v8.dt.form.model.FormVisualEntity;

import java.util.function.Predicate;

import org.eclipse.emf.ecore.EObject;

public class FormItemVisitor
{
    private final IFormItemCommand command;

    private final Predicate<EObject> stop;

    public FormItemVisitor(IFormItemCommand command, Predicate<EObject> stop)
    {
        this.command = command;
        this.stop = stop;
    }

    public void visit(EObject container)
    {
        walk(container);
    }

    private boolean walk(EObject container)
    {
        for (EObject child : container.eContents())
        {
            if (!(child instanceof FormVisualEntity))
                continue;
            command.execute((FormVisualEntity)child);
            if (stop.test(child) || walk(child))
                return true;
        }
        return false;
    }
}
