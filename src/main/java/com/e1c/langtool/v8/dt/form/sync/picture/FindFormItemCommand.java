/*
 * Finds the form item with a given name while a FormItemVisitor walks a form, serving as both the
 * visitor's command and its predicate: execute stores a matching item, apply reports whether one
 * is stored, and getResult reads it back.
 */
package com.e1c.langtool.v8.dt.form.sync.picture;

import com._1c.g5.v8.dt.form.model.FormItem;
import com._1c.g5.v8.dt.form.model.FormVisualEntity;
import com._1c.g5.v8.dt.form.service.item.IFormItemCommand;
import com.google.common.base.Predicate;

import org.eclipse.emf.ecore.EObject;

public class FindFormItemCommand implements IFormItemCommand, Predicate<EObject>
{

    private final String formItemName;
    private FormItem result;

    public FindFormItemCommand(String formItemName)
    {
        this.formItemName = formItemName;
    }

    @Override
    public boolean apply(EObject input)
    {

        // Ignores its input and returns true only once execute has stored a match.
        if (result != null)
            return true;

        return false;
    }

    @Override
    public void execute(FormVisualEntity item)
    {
        if (item instanceof FormItem && formItemName.equals(((FormItem)item).getName()))
            result = (FormItem)item;
    }

    public FormItem getResult()
    {
        return result;
    }

}
